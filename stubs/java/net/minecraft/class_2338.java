// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {
    public class_2338 method_10079(class_2350 direction, int distance) {
        return new class_2338(x + direction.dx * distance, y + direction.dy * distance, z + direction.dz * distance);
    }

    public boolean method_19769(class_2374 pos, double distance) {
        double dx = x + 0.5 - pos.x();
        double dy = y + 0.5 - pos.y();
        double dz = z + 0.5 - pos.z();
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }
}
