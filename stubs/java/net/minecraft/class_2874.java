// Stand-in for Minecraft's DimensionType.
package net.minecraft;

public record class_2874(boolean bedWorks) {
    public boolean method_29956() {
        return bedWorks;
    }
}
