/*
 * Adjusts how the HUD draws the selected item's name by hooking Hud.extractSelectedItemName. Two
 * hooks shift the stored x and y locals by configured offsets, and a third replaces the text draw
 * call to apply a configurable scale. All three read CyteRelClient.CONFIG on each call.
 */
package com.cyterel.mixin;

import com.cyterel.CyteRelClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Hud.class)
public abstract class HudSelectedItemNameMixin {
    /**
     * Runs whenever extractSelectedItemName stores local slot 4, so the configured horizontal
     * offset is added to that value before later code reads it.
     */
    @ModifyVariable(method = "extractSelectedItemName", at = @At("STORE"), index = 4)
    private int cyteRel$moveSelectedItemNameHorizontally(int x) {
        return x + CyteRelClient.CONFIG.vanillaLabelHorizontalOffset;
    }

    @ModifyVariable(method = "extractSelectedItemName", at = @At("STORE"), index = 5)
    private int cyteRel$moveSelectedItemNameUp(int y) {
        Minecraft client = Minecraft.getInstance();
        // Creative players get a larger upward shift than others
        boolean creative = client.player != null && client.player.isCreative();
        return y - (creative ? 4 : 2) + CyteRelClient.CONFIG.vanillaLabelVerticalOffset;
    }

    @Redirect(method = "extractSelectedItemName", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;textWithBackdrop(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIII)V"))
    private void cyteRel$scaleSelectedItemName(GuiGraphicsExtractor graphics, Font textRenderer, Component text, int x, int y, int width, int color) {
        float scale = CyteRelClient.CONFIG.vanillaLabelScale;
        // With an exact scale of 1.0, the original call runs unchanged and no pose matrix is
        // pushed.
        if (scale == 1.0f) {
            graphics.textWithBackdrop(textRenderer, text, x, y, width, color);
            return;
        }

        // Push and pop bracket the scale so it does not carry over to later HUD drawing.
        graphics.pose().pushMatrix();
        graphics.pose().scale(scale);
        // Map the position into scaled space, keeping the text centred on its original midpoint
        int scaledTextX = Math.round((x + width / 2.0f) / scale - width / 2.0f);
        int scaledTextY = Math.round(y / scale);
        graphics.textWithBackdrop(textRenderer, text, scaledTextX, scaledTextY, width, color);
        graphics.pose().popMatrix();
    }
}
