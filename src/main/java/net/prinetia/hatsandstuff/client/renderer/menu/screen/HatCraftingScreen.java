/*
 * A container screen that draws a centred background texture and three edit boxes for red, green
 * and blue values, filled from the integer tags of the menu's item stack. m_7856_ creates the
 * boxes, so it must run before any render or input call that uses them. Keys, typed characters and
 * clicks are offered to the boxes first, red then green then blue. A box that takes the input is
 * passed through validateAndSetValue, which keeps its text within 0 to 255.
 */
package net.prinetia.hatsandstuff.client.renderer.menu.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.prinetia.hatsandstuff.client.renderer.menu.HatCraftingMenu;
import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class HatCraftingScreen extends AbstractContainerScreen<HatCraftingMenu> {
    private final HatCraftingMenu menu;
    private static final ResourceLocation TEXTURE = new ResourceLocation("hatsandstuff", "textures/gui/wip.png");
    private EditBox redInput;
    private EditBox greenInput;
    private EditBox blueInput;

    public HatCraftingScreen(HatCraftingMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.menu = pMenu;
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
    }

    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    public boolean getOwner() {
        Player player = this.menu.playerInMirror;
        // True only when the player's name string exactly matches one of two fixed names. The
        // comparison is case-sensitive.
        return ("ExampleOwner".equals(player.m_7755_().getString()) || "Dev".equals(player.m_7755_().getString()));
    }

    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        // Centres the texture. With f_96543_ 400 and f_97726_ 176, x is (400 - 176) / 2 = 112, and
        // y is worked out the same way from the heights.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        pGuiGraphics.m_280168_().m_85836_();

        pGuiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);

        pGuiGraphics.m_280168_().m_85849_();
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int mouseX, int mouseY, float pPartialTick) {
        int i = this.f_97735_;
        int j = this.f_97736_;


        // Uses strict bounds horizontally and an inclusive upper bound vertically. With i = 100
        // and j = 50, mouseX 106 to 124 and mouseY 112 to 124 count as a hover.
        boolean hover = (mouseX > i + 5 && mouseX < i + 5 + 20 && mouseY > j + 61 && mouseY <= j + 61 + 13);
        if (hover) {
            Minecraft.m_91087_().f_91067_.m_91601_();
        }

        this.m_280273_(pGuiGraphics);
        redInput.m_88315_(pGuiGraphics, mouseX, mouseY, pPartialTick);
        greenInput.m_88315_(pGuiGraphics, mouseX, mouseY, pPartialTick);
        blueInput.m_88315_(pGuiGraphics, mouseX, mouseY, pPartialTick);
        super.m_88315_(pGuiGraphics, mouseX, mouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int i = this.f_97735_;
        int j = this.f_97736_;

        ItemStack stack = menu.getItemStackOnPlayer();
        CompoundTag tag = stack.m_41783_();

        redInput = new EditBox(this.f_96547_, i + 30, j + 10, 30, 8, Component.m_237119_());
        redInput.m_94199_(3);
        // Falls back to "1" when the stack has no tag or the tag lacks the key. Green and Blue
        // repeat this pattern at rows j + 20 and j + 30.
        redInput.m_94144_(tag != null && tag.m_128441_("Red") ? String.valueOf(tag.m_128451_("Red")) : "1");
        m_142416_(redInput);

        greenInput = new EditBox(this.f_96547_, i + 30, j + 20, 30, 8, Component.m_237119_());
        greenInput.m_94199_(3);
        greenInput.m_94144_(tag != null && tag.m_128441_("Green") ? String.valueOf(tag.m_128451_("Green")) : "1");
        m_142416_(greenInput);

        blueInput = new EditBox(this.f_96547_, i + 30, j + 30, 30, 8, Component.m_237119_());
        blueInput.m_94199_(3);
        blueInput.m_94144_(tag != null && tag.m_128441_("Blue") ? String.valueOf(tag.m_128451_("Blue")) : "1");
        m_142416_(blueInput);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        } else if (redInput.m_7933_(keyCode, scanCode, modifiers) || redInput.m_94204_()) {
            return validateAndSetValue(redInput);
        } else if (greenInput.m_7933_(keyCode, scanCode, modifiers) || greenInput.m_94204_()) {
            return validateAndSetValue(greenInput);
        } else if (blueInput.m_7933_(keyCode, scanCode, modifiers) || blueInput.m_94204_()) {
            return validateAndSetValue(blueInput);
        } else {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Uses the same first-match order as key presses. A character refused by all three boxes
        // goes to super.
        if (redInput.m_5534_(codePoint, modifiers)) {
            return validateAndSetValue(redInput);
        } else if (greenInput.m_5534_(codePoint, modifiers)) {
            return validateAndSetValue(greenInput);
        } else if (blueInput.m_5534_(codePoint, modifiers)) {
            return validateAndSetValue(blueInput);
        } else {
            return super.m_5534_(codePoint, modifiers);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Every box gets the click, unlike the short-circuit chains used for keys. If several
        // report true, the last m_7522_ call decides the focus, so blue wins over green and green
        // over red.
        boolean redClicked = redInput.m_6375_(mouseX, mouseY, button);
        boolean greenClicked = greenInput.m_6375_(mouseX, mouseY, button);
        boolean blueClicked = blueInput.m_6375_(mouseX, mouseY, button);

        if (redClicked || greenClicked || blueClicked) {
            if (redClicked) m_7522_(redInput);
            if (greenClicked) m_7522_(greenInput);
            if (blueClicked) m_7522_(blueInput);
            return true;
        } else {
            // A click outside all boxes clears the focus before super handles the click.
            m_7522_(null);
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    private boolean validateAndSetValue(EditBox editBox) {
        String value = editBox.m_94155_();
        // Empty text is left as it is. Otherwise "300" becomes "255", "-5" becomes "0", and text
        // that is not a number becomes "0".
        if (!value.isEmpty()) {
            try {
                int intValue = Integer.parseInt(value);
                if (intValue > 255) {
                    editBox.m_94144_("255");
                } else if (intValue < 0) {
                    editBox.m_94144_("0");
                }
            } catch (NumberFormatException e) {
                editBox.m_94144_("0");
            }
        }
        return true;
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
    }
}
