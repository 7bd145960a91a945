// Stand-in for Minecraft's LootContext.
package net.minecraft;

public class class_47 {
    public static class class_48 {
    }
}
