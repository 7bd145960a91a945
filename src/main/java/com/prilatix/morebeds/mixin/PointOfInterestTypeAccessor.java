/*
 * Exposes a setter for the field_18850 set of block states on class_4158. @Mutable lets the setter
 * write that field even if it is final.
 */
package com.prilatix.morebeds.mixin;

import java.util.Set;

import net.minecraft.class_2680;
import net.minecraft.class_4158;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4158.class)
public interface PointOfInterestTypeAccessor {
	@Mutable
	@Accessor("field_18850")
	void moreBeds$setBlockStates(Set<class_2680> blockStates);
}
