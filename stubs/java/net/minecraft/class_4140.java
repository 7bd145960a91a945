// Stand-in for Minecraft's MemoryModuleType.
package net.minecraft;

public final class class_4140<U> {
    public static final class_4140<class_4208> field_18438 = new class_4140<>();
}
