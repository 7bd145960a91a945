// Stand-in for Minecraft's MapColor.
package net.minecraft;

/**
 * No colour value is held here.
 */
public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620();
    public static final class_3620 field_15996 = new class_3620();
    public static final class_3620 field_16019 = new class_3620();
    public static final class_3620 field_15986 = new class_3620();
    public static final class_3620 field_16020 = new class_3620();
    public static final class_3620 field_16005 = new class_3620();
}
