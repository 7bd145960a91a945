/*
 * Injects into four methods of class_1309 so that a CustomBedBlock is handled wherever
 * method_18398 yields a position. Two HEAD hooks override a boolean result and a direction result.
 * Two more hooks mark the bed occupied after method_18403 and free it before method_18400 runs.
 * Each hook reads the block state at the position from field_6002 and does nothing unless the
 * block is a CustomBedBlock, so other blocks keep the original behaviour.
 */
package com.prilatix.morebeds.mixin;

import com.prilatix.morebeds.CustomBedBlock;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
abstract class LivingEntityMixin {
	@Inject(method = "method_18406", at = @At("HEAD"), cancellable = true)
	private void moreBeds$recognizeCustomBeds(CallbackInfoReturnable<Boolean> cir) {
		class_1309 entity = (class_1309) (Object) this;
		class_2338 sleepingPos = entity.method_18398().orElse(null);
		// Setting a return value at HEAD cancels the original method, so its own block check never
		// runs for custom beds. An absent position or any other block falls through to the
		// original method.
		if (sleepingPos != null && entity.field_6002.method_8320(sleepingPos).method_26204() instanceof CustomBedBlock) {
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "method_18401", at = @At("HEAD"), cancellable = true)
	private void moreBeds$getCustomBedDirection(CallbackInfoReturnable<class_2350> cir) {
		class_1309 entity = (class_1309) (Object) this;
		class_2338 sleepingPos = entity.method_18398().orElse(null);
		if (sleepingPos == null) {
			return;
		}

		class_2680 state = entity.field_6002.method_8320(sleepingPos);
		if (state.method_26204() instanceof CustomBedBlock) {
			// The direction comes from the custom bed's own FACING property.
			cir.setReturnValue(state.method_11654(CustomBedBlock.FACING));
		}
	}

	@Inject(method = "method_18403", at = @At("TAIL"))
	private void moreBeds$occupyCustomBed(class_2338 pos, CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;
		// This hook uses the pos argument rather than method_18398, since it runs after the
		// original method has finished with that argument.
		if (entity.field_6002.method_8320(pos).method_26204() instanceof CustomBedBlock bed) {
			bed.setSleepingOccupied(entity.field_6002, pos, true);
		}
	}

	@Inject(method = "method_18400", at = @At("HEAD"))
	private void moreBeds$releaseCustomBed(CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;
		// The position is read at HEAD, before the original method body runs, so any change that
		// body makes to the stored position is not yet visible here.
		class_2338 pos = entity.method_18398().orElse(null);
		if (pos != null && entity.field_6002.method_8320(pos).method_26204() instanceof CustomBedBlock bed) {
			bed.setSleepingOccupied(entity.field_6002, pos, false);
		}
	}
}
