// Stand-in for Minecraft's EntityModel.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_583<T> {
    /** Host. */
    public final List<class_630> parts = new ArrayList<>();
}
