// Stand-in for Minecraft's AbstractBlock.
package net.minecraft;

public abstract class class_4970 {
    public static class class_2251 {
        public class_3614 material;
        public class_3620 mapColor;
        public float strength;
        public class_2498 sounds;
        public boolean opaque = true;
    }
}
