// Stand-in for Minecraft's WorldBorder.
package net.minecraft;

public class class_2784 {
    public double size = 6.0E7;

    /**
     * Checks against a border always centred on 0,0, where the game's border has a centre that can
     * move.
     */
    public boolean method_11952(class_2338 pos) {
        return Math.abs(pos.x() + 0.5) < size / 2 && Math.abs(pos.z() + 0.5) < size / 2;
    }
}
