// Stand-in for Minecraft's Activity.
package net.minecraft;

public final class class_4168 {
    public static final class_4168 field_18597 = new class_4168();
}
