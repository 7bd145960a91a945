package com.prilatix.morebeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import loader.MixinClassLoader;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1761;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4158;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MoreBedsTest {
    @BeforeAll
    static void start() throws ReflectiveOperationException {
        MixinClassLoader.start();
    }

    static List<class_2960> ids() {
        List<class_2960> ids = new ArrayList<>();
        for (String design : List.of("sleeping_bag", "futon", "king_bed", "double_bed", "waterbed", "tatami_bed", "heart_bed", "sleep_pod")) {
            if (design.equals("tatami_bed") || design.equals("sleep_pod")) {
                ids.add(new class_2960("more_beds", design));
            } else {
                for (class_1767 color : class_1767.values()) {
                    ids.add(new class_2960("more_beds", color.method_7792() + "_" + design));
                }
            }
        }
        return ids;
    }

    @Test
    void registersEachBedWithItsItemAndListsThemInOrder() {
        class_1761 group = class_1761.GROUPS.stream().filter(g -> g.id.equals(new class_2960("more_beds", "more_beds"))).findFirst().orElseThrow();
        List<class_1799> listed = group.items();
        List<class_2960> ids = ids();
        assertEquals(98, ids.size());
        assertEquals(98, listed.size());
        for (int i = 0; i < ids.size(); i++) {
            class_2248 block = class_2378.field_11146.get(ids.get(i));
            assertInstanceOf(CustomBedBlock.class, block);
            assertSame(class_2378.field_11142.get(ids.get(i)), block.method_8389());
            assertSame(block.method_8389(), listed.get(i).item());
            assertEquals(ids.get(i).path().equals("sleep_pod") ? 1.8f : 0.35f, block.settings.strength);
        }
        assertSame(listed.get(0).item(), group.icon().item());
    }

    @Test
    void sleepingCellsBecomeVillageHomesBesideTheGamesOwn() {
        class_4158 home = class_4158.field_18517;
        class_2680 gameBed = class_2246.RED_BED.method_9564();
        assertSame(home, class_4158.typeOf(gameBed));
        assertTrue(home.states().contains(gameBed));
        assertEquals(1 + 98 * 8, home.states().size());
        for (class_2960 id : ids()) {
            CustomBedBlock bed = (CustomBedBlock) class_2378.field_11146.get(id);
            for (class_2680 state : bed.method_9595().method_11662()) {
                boolean sleeping = state.method_11654(CustomBedBlock.PART) == bed.sleepingPart();
                assertEquals(sleeping, home.states().contains(state));
                assertEquals(sleeping ? home : null, class_4158.typeOf(state));
            }
        }
    }

    @Test
    void sleepPodIsDrawnTranslucent() {
        assertEquals(class_1921.method_23583(), BlockRenderLayerMap.INSTANCE.getLayer(MoreBeds.SLEEP_POD_BLOCK));
    }
}
