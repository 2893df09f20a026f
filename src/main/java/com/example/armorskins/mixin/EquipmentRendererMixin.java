/*
 * After equipment is rendered, queues a second draw of the same model that overlays a trim texture
 * tinted per player. The injected handler runs at the end of method_64078, turns the render state
 * into a player name, and reads a pattern and material for that name from SkinConfig. Only when
 * both are set, and the layer is the humanoid or leggings layer, does it submit an extra draw
 * command. Nothing is kept between calls; each frame repeats the lookup.
 */
package com.example.armorskins.mixin;

import com.example.armorskins.SkinConfig;
import com.example.armorskins.TrimMaterial;
import com.example.armorskins.TrimPattern;

import net.minecraft.class_10055;
import net.minecraft.class_10186;
import net.minecraft.class_10197;
import net.minecraft.class_10394;
import net.minecraft.class_11659;
import net.minecraft.class_12249;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5321;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_10197.class)
public abstract class EquipmentRendererMixin {

    /**
     * TAIL puts this after the original layer has been queued. The descriptor must match the
     * target method exactly, and the handler's parameters mirror it in the same order with
     * CallbackInfo last.
     */
    @Inject(
        method = "method_64078("
            + "Lnet/minecraft/class_10186$class_10190;" // EquipmentClientInfo.LayerType
            + "Lnet/minecraft/class_5321;"              // RegistryKey<EquipmentAsset>
            + "Lnet/minecraft/class_3879;"              // Model<? super S>
            + "Ljava/lang/Object;"                      // S state
            + "Lnet/minecraft/class_1799;"              // ItemStack
            + "Lnet/minecraft/class_4587;"              // MatrixStack
            + "Lnet/minecraft/class_11659;"             // OrderedRenderCommandQueue
            + "I"                                       // light
            + "Lnet/minecraft/class_2960;"              // Identifier texture
            + "II"                                      // int outlineColor, int initialOrder
            + ")V",
        at = @At("TAIL")
    )
    private <S> void armorskins$renderFakeTrim(
        class_10186.class_10190 layer,
        class_5321<class_10394> assetKey,
        class_3879<? super S> model,
        S state,
        class_1799 stack,
        class_4587 matrices,
        class_11659 orderedRenderCommandQueue,
        int light,
        class_2960 texture,
        int outlineColor,
        int initialOrder,
        CallbackInfo ci
    ) {
        // Only handle players
        if (!(state instanceof class_10055 playerState)) {
            // Non-player states, such as those of armor stands or mobs, leave rendering unchanged.
            return;
        }

        String username = resolvePlayerName(playerState);
        // Without a name there is no config key, so no trim is drawn.
        if (username == null) return;

        TrimPattern pattern = SkinConfig.getPattern(username);
        TrimMaterial material = SkinConfig.getMaterial(username);

        // A player with only a pattern or only a material configured gets no trim at all.
        if (pattern == null || material == null) {
            return;
        }

        // Leggings use a separate trim texture from the humanoid armor layer, so the pattern needs
        // to know which layer this is; other layers, such as an elytra's wings, get no trim.
        boolean isLegs = (layer == class_10186.class_10190.field_54126); // LayerType.LEGGINGS
        // For example, leggings give isLegs true and continue; any layer other than leggings or
        // humanoid returns here.
        if (!isLegs && layer != class_10186.class_10190.field_54125) return; // LayerType.HUMANOID
        class_2960 trimTexture = pattern.getTexture(isLegs);

        // initialOrder + 10 orders the trim after the base layer, so a layer queued at 0 gets its
        // trim at 10 and draws over it. material.argb() supplies the tint.
        orderedRenderCommandQueue.method_73529(initialOrder + 10)
            .method_73490(
                model,
                state,
                matrices,
                class_12249.method_75966(trimTexture),
                light,
                class_4608.field_21444,
                material.argb(),
                null,
                outlineColor,
                null
            );
    }

    /**
     * Returns null when neither the state nor the world yields a name.
     */
    private static String resolvePlayerName(class_10055 playerState) {
        // Prefer the name text already carried by the render state.
        if (playerState.field_53525 != null) {
            return playerState.field_53525.getString();
        }

        // Otherwise look the entity up in the client world by its id.
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        // With no world loaded there is nothing to look up.
        if (world == null) return null;

        class_1297 entity = world.method_8469(playerState.field_53528);
        // An id that is missing or belongs to a non-player entity falls through to null.
        if (entity instanceof class_1657 player) {
            return player.method_7334().name();
        }

        return null;
    }
}
