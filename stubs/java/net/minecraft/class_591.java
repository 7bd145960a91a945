// Stand-in for Minecraft's PlayerEntityModel.
package net.minecraft;

import java.util.List;

public class class_591<T extends class_1309> extends class_583<T> {
    public final class_630 head = new class_630();
    public final class_630 field_3391 = new class_630();
    public final class_630 field_3401 = new class_630();
    public final class_630 field_3390 = new class_630();
    public final class_630 field_3392 = new class_630();
    public final class_630 field_3397 = new class_630();
    public final class_630 field_3483 = new class_630();
    public final class_630 field_3486 = new class_630();
    public final class_630 field_3484 = new class_630();
    public final class_630 field_3479 = new class_630();
    public final class_630 field_3482 = new class_630();

    public class_591() {
        parts.addAll(List.of(head, field_3391, field_3401, field_3390, field_3392, field_3397,
                field_3483, field_3486, field_3484, field_3479, field_3482));
    }
}
