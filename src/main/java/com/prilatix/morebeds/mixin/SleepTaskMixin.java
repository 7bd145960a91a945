/*
 * Replaces the boolean result of method_18927 when the entity's class_4140.field_18438 memory
 * points at a CustomBedBlock in the given world. It then returns true only while method_6113
 * holds, method_18906 is true for class_4168.field_18597, and the entity is close to that
 * position. Every other case falls through to the original method.
 */
package com.prilatix.morebeds.mixin;

import com.prilatix.morebeds.CustomBedBlock;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4123;
import net.minecraft.class_4140;
import net.minecraft.class_4168;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4123.class)
abstract class SleepTaskMixin {
	@Inject(method = "method_18927", at = @At("HEAD"), cancellable = true)
	private void moreBeds$keepSleepingInCustomBed(class_3218 world, class_1309 entity, long time, CallbackInfoReturnable<Boolean> cir) {
		class_4208 home = entity.method_18868().method_18904(class_4140.field_18438).orElse(null);
		// A memory from another world key is skipped, because its position would otherwise be
		// looked up in the wrong world.
		if (home == null || home.method_19442() != world.method_27983()) {
			return;
		}

		if (!(world.method_8320(home.method_19446()).method_26204() instanceof CustomBedBlock)) {
			return;
		}

		// Custom beds only need the sleeper to stay within two blocks of the home position
		cir.setReturnValue(entity.method_6113()
			&& entity.method_18868().method_18906(class_4168.field_18597)
			&& home.method_19446().method_19769(entity.method_19538(), 2.0));
	}
}
