// Stand-in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(new class_4970.class_2251());
    /** Host: a bed of the game's own, a HOME. */
    public static final class_2248 RED_BED = new class_2248(new class_4970.class_2251());
}
