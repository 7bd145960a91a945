/*
 * Gives static read access to the field_18849 map from block state to class_4158. The generated
 * accessor replaces the AssertionError body.
 */
package com.prilatix.morebeds.mixin;

import java.util.Map;

import net.minecraft.class_2680;
import net.minecraft.class_4158;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4158.class)
public interface PointOfInterestTypesAccessor {
	@Accessor("field_18849")
	static Map<class_2680, class_4158> moreBeds$getStateToType() {
		throw new AssertionError();
	}
}
