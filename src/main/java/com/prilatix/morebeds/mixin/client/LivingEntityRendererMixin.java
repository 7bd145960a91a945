/*
 * Wraps method_4054 of class_922 to lower the matrix stack and hide model parts while the block at
 * the entity's method_18398 position is a CustomBedBlock. Both changes are undone at RETURN. The
 * HEAD hook pushes a matrix, records this in moreBeds$matrixPushed, and collects the hidden parts
 * in moreBeds$hiddenParts. The RETURN hook restores those parts and pops only when the flag is
 * set, which keeps pushes and pops balanced on the caller's stack. Both fields belong to the
 * renderer instance, so each HEAD call must reach its RETURN before the next render begins.
 */
package com.prilatix.morebeds.mixin.client;

import com.prilatix.morebeds.BedDesign;
import com.prilatix.morebeds.CustomBedBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public abstract class LivingEntityRendererMixin<T extends class_1309, M extends class_583<T>> {
	@Unique
	private boolean moreBeds$matrixPushed;

	@Unique
	private final List<class_630> moreBeds$hiddenParts = new ArrayList<>();

	@Shadow
	public abstract M method_4038();

	@Inject(method = "method_4054", at = @At("HEAD"))
	private void moreBeds$prepareSleeper(
		T entity,
		float yaw,
		float tickDelta,
		class_4587 matrices,
		class_4597 vertices,
		int light,
		CallbackInfo ci
	) {
		class_2338 sleepingPos = entity.method_18398().orElse(null);
		if (sleepingPos == null) {
			return;
		}

		class_2680 state = entity.field_6002.method_8320(sleepingPos);
		if (!(state.method_26204() instanceof CustomBedBlock bed)) {
			return;
		}

		BedDesign design = bed.design();
		matrices.method_22903();
		// The offset is in block units. For SLEEPING_BAG it is -5/16 = -0.3125, which moves the
		// model down by that amount.
		matrices.method_22904(0.0, moreBeds$sleepingYOffset(design), 0.0);
		moreBeds$matrixPushed = true;

		// Covered designs hide the body parts that would poke through the blanket
		if (design == BedDesign.SLEEPING_BAG || design == BedDesign.FUTON) {
			moreBeds$hideCoveredBody(method_4038());
		}
	}

	@Inject(method = "method_4054", at = @At("RETURN"))
	private void moreBeds$restoreSleeper(
		T entity,
		float yaw,
		float tickDelta,
		class_4587 matrices,
		class_4597 vertices,
		int light,
		CallbackInfo ci
	) {
		// The list holds only parts that were visible when they were hidden, so parts that were
		// already invisible stay that way.
		for (class_630 part : moreBeds$hiddenParts) {
			part.field_3665 = true;
		}
		moreBeds$hiddenParts.clear();

		if (moreBeds$matrixPushed) {
			matrices.method_22909();
			moreBeds$matrixPushed = false;
		}
	}

	@Unique
	private static double moreBeds$sleepingYOffset(BedDesign design) {
		return switch (design) {
			case SLEEPING_BAG, FUTON -> -5.0 / 16.0;
			case TATAMI_BED -> 0.0;
			case SLEEP_POD -> -3.0 / 16.0;
			case WATERBED -> -1.0 / 16.0;
			default -> 0.0;
		};
	}

	@Unique
	private void moreBeds$hideCoveredBody(class_583<?> model) {
		// Only class_591 models lose parts. Any other model still gets the vertical offset.
		if (model instanceof class_591<?> playerModel) {
			moreBeds$hide(
				playerModel.field_3391,
				playerModel.field_3401,
				playerModel.field_3390,
				playerModel.field_3392,
				playerModel.field_3397,
				playerModel.field_3483,
				playerModel.field_3486,
				playerModel.field_3484,
				playerModel.field_3479,
				playerModel.field_3482
			);
		}
	}

	@Unique
	private void moreBeds$hide(class_630... parts) {
		for (class_630 part : parts) {
			// Skipping parts that are already hidden stops the restore step from showing a part
			// that something else turned off.
			if (part.field_3665) {
				part.field_3665 = false;
				moreBeds$hiddenParts.add(part);
			}
		}
	}
}
