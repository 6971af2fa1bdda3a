/*
 * Runs a client-side mirror screen for a hat. It draws a Player as a mirrored model whose head is
 * turned by the screen's own arrow controls, and it turns clicks on fixed pixel regions into
 * packets that carry the mirror block's position to the server. Three numeric text fields hold the
 * hat's red, green and blue values. They are refilled from the head-slot stack's RGB_String tag,
 * from 255 resets or from a random UUID-based colour, and edits send all three values in a
 * ButtonPress1 when the held stack is a RenderHatItemBER. Head angles and facing live in static
 * fields, so every instance and the static render methods share one view state. Owner-only
 * controls are drawn and respond only when getOwner holds.
 */
package net.prinetia.hatsandstuff.client.renderer.menu.screen;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.prinetia.hatsandstuff.client.renderer.menu.HatMirrorMenu;
import net.prinetia.hatsandstuff.network.ButtonPress;
import net.prinetia.hatsandstuff.network.ButtonPress1;
import net.prinetia.hatsandstuff.network.ButtonPress2;
import net.prinetia.hatsandstuff.network.NetworkHandler;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;
import net.prinetia.hatsandstuff.util.ColorUtils;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class HatMirrorScreen extends EffectRenderingInventoryScreen<HatMirrorMenu> {
    /**
     * Kept as the concrete HatMirrorMenu so the screen can reach blockEntity, playerInMirror and
     * getItemStackOnPlayer, which the tick, click and draw code all read.
     */
    private final HatMirrorMenu menu;
    private static final ResourceLocation TEXTURE = new ResourceLocation("hatsandstuff",
            "textures/gui/mirror.png");
    private final ResourceLocation warning_texture = new ResourceLocation("hatsandstuff", "textures/gui/warning_text.png");
    /**
     * Head yaw control, kept near 89 to 91 in steps of 0.1. At render time it is multiplied by 40,
     * so 90 gives ten full turns on top of the body angle. Because it is static, it is shared by
     * all instances.
     */
    private static float head_left_right = 90.0f;
    /**
     * Head pitch control with the same 89 to 91 range and 0.1 steps. It is multiplied by 20 at
     * render time, so 90 gives -1800, a whole number of turns, and each step changes the pitch by
     * 2 degrees.
     */
    private static float head_up_down = 90.0f;
    /**
     * Either 180 for the front view or 0 for the back view. It picks the sign of the yaw and pitch
     * formulas and whether the x scale is negated when drawing.
     */
    private static float bodyRot = 180.0f;
    /**
     * Gates the mouse-follow formulas in changeHeadMovementLR and changeHeadMovementUD; while it
     * is false they return the stored angles unchanged.
     */
    private static boolean buttonClicked = false;
    public CustomTextField redTextField;
    public CustomTextField greenTextField;
    public CustomTextField blueTextField;
    /**
     * Time in milliseconds of the last click that landed on a colour field. The next field click
     * within 250 ms counts as a double click.
     */
    private long lastClickTime = 0;
    /**
     * Head-slot emptiness as of the last transition check. Starting at true means a hat already
     * worn when the screen opens is treated as newly put on at the first check.
     */
    private boolean wasHeadSlotEmpty = true;

    public HatMirrorScreen(HatMirrorMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.menu = pMenu;
    }

    @Override
    protected void m_181908_() {

        // On each tick the fields are left to the head-slot check when the stack is empty, or is a
        // hat whose tag exists without HatDisplay. Otherwise they are reloaded whenever they no
        // longer equal the stored RGB_String. In the hat-without-HatDisplay case these are the
        // fields being drawn, so the stored value does not overwrite them every tick.
        ItemStack stack = menu.getItemStackOnPlayer();
        CompoundTag nbt = stack.m_41783_();
        if(stack.m_41619_()) {
            updateColorFieldsFromNBT(false, false, false);
        } else if(stack.m_41720_() instanceof RenderHatItemBER && nbt != null && !nbt.m_128441_("HatDisplay")) {
            updateColorFieldsFromNBT(false, false, false);
        } else if (!areTextFieldColorsMatchingNBT(stack, this.redTextField, this.greenTextField, this.blueTextField)) {
            updateColorFieldsFromNBT(false, true, false);
        }
        super.m_181908_();
    }



    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Define the positions and dimensions for the text fields
        int fieldXOffset = 28;
        int fieldYOffset = 12;
        // With a gap of 10 and a height of 8, the fields sit at y offsets 12, 22 and 32, leaving 2
        // pixels between them; all three share x offset 28 and width 28.
        int fieldYOffsetGap = 10;
        int fieldWidth = 28;
        int fieldHeight = 8;


        // Initialize text fields with different colors
        redTextField = new CustomTextField(f_97735_ + fieldXOffset, f_97736_ + fieldYOffset, fieldWidth, fieldHeight, this::onTextFieldChange, 0xBE1106); // Red color
        greenTextField = new CustomTextField(f_97735_ + fieldXOffset, f_97736_ + fieldYOffset + fieldYOffsetGap, fieldWidth, fieldHeight, this::onTextFieldChange, 0x00BE36); // Green color
        blueTextField = new CustomTextField(f_97735_ + fieldXOffset, f_97736_ + fieldYOffset + 2 * fieldYOffsetGap, fieldWidth, fieldHeight, this::onTextFieldChange, 0x0061E4); // Blue color

        // Each field is passed to m_142416_, and these same three objects are the ones the click,
        // key and draw methods act on later.
        this.m_142416_(redTextField);
        this.m_142416_(greenTextField);
        this.m_142416_(blueTextField);

        // Runs the head-slot check once, so a hat worn on opening fills the new, empty fields with
        // its colour.
        updateColorFieldsFromNBT(false, false, false);
    }

    /**
     * RGB_String is read here as the decimal the block entities store, so "16744448" (0xFF8000)
     * gives 255, 128 and 0. These are compared with the decimal text in the fields. The method
     * returns false when the stack has no tag or no RGB_String, or a field is empty.
     */
    public static boolean areTextFieldColorsMatchingNBT(ItemStack itemStack, CustomTextField redTextField, CustomTextField greenTextField, CustomTextField blueTextField) {
        // Get the NBT data from the ItemStack
        CompoundTag nbt = itemStack.m_41783_();

        // Check if the NBT tag contains the "RGB_String" key
        if (nbt != null && nbt.m_128441_("RGB_String")) {
            // Retrieve the RGB string from the NBT data
            String rgbString = nbt.m_128461_("RGB_String");

            // Parse the RGB string as a decimal integer
            int storedColor = Integer.parseInt(rgbString);

            // Extract individual RGB components from the packed color
            int storedRed = (storedColor >> 16) & 0xFF;
            int storedGreen = (storedColor >> 8) & 0xFF;
            int storedBlue = storedColor & 0xFF;

            // Get the color values from the text fields; an empty one matches no colour
            if (redTextField.m_94155_().isEmpty() || greenTextField.m_94155_().isEmpty() || blueTextField.m_94155_().isEmpty()) {
                return false;
            }
            // Field text is parsed as decimal, so "0128" in the green field equals a stored green
            // of 128 and still matches.
            int red = Integer.parseInt(redTextField.m_94155_());
            int green = Integer.parseInt(greenTextField.m_94155_());
            int blue = Integer.parseInt(blueTextField.m_94155_());

            // Compare the stored color values with the values from the text fields
            return storedRed == red && storedGreen == green && storedBlue == blue;
        }

        return false;
    }

    /**
     * Chooses one source for the three fields. Reset writes 255 to each, reload unpacks the
     * head-slot tag's RGB_String, and updateUUIDandColor makes a new random colour and sends it. A
     * reload with no RGB_String falls through to the else branch. Reset and reload skip the
     * transition check and leave wasHeadSlotEmpty unchanged. With all flags false only the
     * transition check runs, so calling it every tick changes nothing until the slot goes from
     * empty to filled or back.
     */
    public void updateColorFieldsFromNBT(boolean reset, boolean reload, boolean updateUUIDandColor) {
        Player player = Minecraft.m_91087_().f_91074_;

        if (player != null) {
            ItemStack headSlotItem = player.m_6844_(EquipmentSlot.HEAD);
            // Emptiness is read from index 3 of the inventory's f_35975_ list, separately from the
            // HEAD equipment stack that supplies the tag and the colour.
            boolean isHeadSlotEmpty = player.m_150109_().f_35975_.get(3).m_41619_();
            CompoundTag nbt = headSlotItem.m_41783_();

            if (reset) {
                setColorFields(255,255,255);
            } else if (reload && nbt != null && nbt.m_128441_("RGB_String")) {
                String rgbString = nbt.m_128461_("RGB_String");
                int color = Integer.parseInt(rgbString);
                updateColorFields(color);
            } else {
                if (updateUUIDandColor) {
                    // A fresh random UUID seeds the colour. The same UUID is sent in ButtonPress2
                    // together with the three components, the block position and the shift state
                    // from m_96638_.
                    UUID uuid = UUID.randomUUID();
                    int randomColor = ColorUtils.generateColorFromUUID(uuid);
                    // When the head-slot stack has no tag, an empty one is attached here before
                    // the packet is sent.
                    if (nbt == null) {
                        nbt = new CompoundTag();
                        headSlotItem.m_41751_(nbt);
                    }
                    // Example: a packed colour of 0x3A7F10 splits into 58, 127 and 16.
                    int red = (randomColor >> 16) & 0xFF;
                    int green = (randomColor >> 8) & 0xFF;
                    int blue = randomColor & 0xFF;
                    NetworkHandler.INSTANCE.sendToServer(new ButtonPress2(red, green, blue, uuid, menu.blockEntity.m_58899_(), m_96638_()));
                    updateColorFields(randomColor);
                }

                // Acts only when emptiness changes. Taking the hat off clears the fields; putting
                // one on fills them from getColorDecimal only when at least one field is empty, so
                // fields that still hold three values are left as they are.
                if (isHeadSlotEmpty != wasHeadSlotEmpty) {
                    if (isHeadSlotEmpty) {
                        clearColorFields();
                    } else if (areColorFieldsEmpty()) {
                        int color = RenderHatItemBER.getColorDecimal(headSlotItem);
                        updateColorFields(color);
                    }

                    // Update the wasHeadSlotEmpty flag
                    wasHeadSlotEmpty = isHeadSlotEmpty;
                }
            }
        }
    }

    /**
     * This is true while either shift key is held. The result is sent with ButtonPress2.
     */
    public static boolean m_96638_() {
        return RenderHatItemBER.hasShiftDown();
    }



    /**
     * Writes plain decimal strings, so 255 becomes "255"; the reset path uses 255 for all three
     * fields.
     */
    private void setColorFields(int red, int green, int blue) {
        redTextField.m_94144_(String.valueOf(red));
        greenTextField.m_94144_(String.valueOf(green));
        blueTextField.m_94144_(String.valueOf(blue));
    }


    /**
     * Unpacks a packed 0xRRGGBB int: 0x00BE36 gives 0, 190 and 54. The 0xFF masks drop any bits
     * above the lowest 24.
     */
    private void updateColorFields(int color) {
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = color & 0xFF;
        setColorFields(red, green, blue);
    }

    private void clearColorFields() {
        redTextField.m_94144_("");
        greenTextField.m_94144_("");
        blueTextField.m_94144_("");
    }

    /**
     * True when any single field is empty, not only when all three are; in that case the head-slot
     * check refills them.
     */
    private boolean areColorFieldsEmpty() {
        return redTextField.m_94155_().isEmpty() || greenTextField.m_94155_().isEmpty() || blueTextField.m_94155_().isEmpty();
    }

    /**
     * Handler given to all three fields. It reads all three fields, not just newText, and sends
     * them with the block position in ButtonPress1. Nothing is sent while the stack is empty or is
     * not a RenderHatItemBER.
     */
    private void onTextFieldChange(String newText) {
        ItemStack stack = menu.getItemStackOnPlayer();
        if (stack.m_41619_()) {
            return;
        }
        if(stack.m_41720_() instanceof RenderHatItemBER) {
            int red = Integer.parseInt(this.redTextField.m_94155_());
            int green = Integer.parseInt(this.greenTextField.m_94155_());
            int blue = Integer.parseInt(this.blueTextField.m_94155_());
            NetworkHandler.INSTANCE.sendToServer(new ButtonPress1(red, green, blue, menu.blockEntity.m_58899_()));
        }
    }



    @Override
    public void m_6574_(Minecraft pMinecraft, int pWidth, int pHeight) {
        // The resize builds the fields anew, so their text is carried over.
        String red = redTextField.m_94155_(), green = greenTextField.m_94155_(), blue = blueTextField.m_94155_();
        super.m_6574_(pMinecraft, pWidth, pHeight);
        redTextField.m_94144_(red);
        greenTextField.m_94144_(green);
        blueTextField.m_94144_(blue);
        // The head-slot check then runs again, as it does at the end of m_7856_.
        updateColorFieldsFromNBT(false, false, false);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
    }

    /**
     * Each click raises the yaw control by 0.1. The test uses the value before the step, so 90.95
     * can still step to 91.05.
     */
    public void changeHeadLookRight() {
        if(head_left_right < 91.0f) {
            head_left_right += 0.1f;
        }
    }

    public void changeHeadLookLeft() {
        if(head_left_right > 89.0f) {
            head_left_right -= 0.1f;
        }
    }

    public void changeHeadUpLookAdd() {
        if(head_up_down < 91.0f) {
            head_up_down += 0.1f;
        }
    }

    /**
     * Maps mouse x to a yaw control as (x >> 1) * 0.1 + 79; for example, x = 220 gives 110 * 0.1 +
     * 79 = 90.0. Only results strictly between 89 and 91 are used, which means x of roughly 202 to
     * 239; otherwise the stored head_left_right is returned.
     */
    public float changeHeadMovementLR(int x) {
        if(buttonClicked && (float) ((x >> 1) * 0.1 + 79) < 91.0f && (float) ((x >> 1) * 0.1 + 79) > 89.0f) {
            return (float) ((x >> 1) * 0.1 + 79);
        } else {
            return head_left_right;
        }
    }

    /**
     * Maps mouse y as 91 - (y - 48) * 0.1; for example, y = 58 gives 90.0. Only values strictly
     * inside 89 to 91 are used, which means y of roughly 49 to 67; otherwise the stored
     * head_up_down is returned.
     */
    public float changeHeadMovementUD(int y) {
        if (buttonClicked && 91.0f - (float) ((y - 48) * 0.1) < 91.0f && 91.0f - (float) ((y - 48) * 0.1) > 89.0f) {
            return 91.0f - (float) ((y - 48) * 0.1);
        } else {
            return head_up_down;
        }
    }

    public void changeHeadUpLookSub() {
        if(head_up_down > 89.0f) {
            head_up_down -= 0.1f;
        }
    }

    /**
     * Only 180 and 0 are ever set. The render code tests for exactly 180, so any other value would
     * draw as the back view.
     */
    public void changeBodyRotFront() {
        bodyRot = 180.0f;
    }

    public void changeBodyRotBack() {
        bodyRot = 0.0f;
    }



    /**
     * Returns the facing and both head controls to their starting values; the reset-all button
     * calls this as well as sending its packet.
     */
    public void reset_head() {
        bodyRot = 180.0f;
        head_left_right = 90.0f;
        head_up_down = 90.0f;
    }

    /**
     * Exact, case-sensitive match of the string from playerInMirror's m_7755_ against HatOwner. It
     * gates the drawing and the clicks of button_12, button_13, button_15 and the tilt controls.
     */
    public boolean getOwner() {
        Player player = menu.playerInMirror;
        return "HatOwner".equals(player.m_7755_().getString());
    }

    /**
     * Left empty, so this override draws nothing.
     */
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        Player player = Minecraft.m_91087_().f_91074_;
        ItemStack stack = menu.getItemStackOnPlayer();
        CompoundTag nbt = stack.m_41783_();
        // i and j copy f_97735_ and f_97736_ as the model origin. k and l centre the background as
        // half the spare space; with integer division, (427 - 176) / 2 gives 125.
        int i = this.f_97735_;
        int j = this.f_97736_;
        int k = (this.f_96543_ - this.f_97726_) / 2;
        int l = (this.f_96544_ - this.f_97727_) / 2;

        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280218_(TEXTURE, k, l, 0, 0, this.f_97726_, this.f_97727_);
        pGuiGraphics.m_280168_().m_85849_();

        if (player != null) {
            renderEntityBehindFollowsMouse(pGuiGraphics, i, j, player);
        }
        renderExtraPart(pGuiGraphics, pMouseX, pMouseY);
        // The mouse-derived angles are stored after the model has been drawn, so they take effect
        // on the next frame.
        head_left_right = changeHeadMovementLR(pMouseX);
        head_up_down = changeHeadMovementUD(pMouseY);

        // The fields are drawn only for a hat stack whose canColorHat result is 1 and whose tag
        // exists without HatDisplay. This is stricter than the test in m_88315_, which checks only
        // the tag.
        if (stack.m_41720_() instanceof RenderHatItemBER && RenderHatItemBER.canColorHat(stack) == 1 && nbt != null && !nbt.m_128441_("HatDisplay")) {
            redTextField.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
            greenTextField.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
            blueTextField.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        }
    }

    /**
     * Overwrites the five values captured as savedBodyRot, savedYaw, savedPitch, savedHeadRotO and
     * savedHeadRot, draws the player, then writes those five back, so the pose change lasts only
     * for this draw. In the front view the yaw is 180 + head_left_right * 40; at 90 that is 3780,
     * ten turns past 180, and each 0.1 step turns the head 4 degrees. The back view negates the
     * term and starts from 0, and the pitch sign flips with it.
     */
    public static void renderEntityBehindFollowsMouse(GuiGraphics pGuiGraphics, int pX, int pY, Player player) {


        Quaternionf rotation = (new Quaternionf()).rotateZ((float)Math.PI);
        Quaternionf cameraOrientation = (new Quaternionf()).rotateX(0.43633232F);

        float savedBodyRot = player.f_20883_;
        float savedYaw = player.m_146908_();
        float savedPitch = player.m_146909_();
        float savedHeadRotO = player.f_20886_;
        float savedHeadRot = player.f_20885_;

        if(bodyRot == 180.0f) {
            player.f_20883_ = 180.0f;
            player.m_146922_(180.0f + head_left_right * 40.0f);
            player.m_146926_(-head_up_down * 20.0f);
        } else {
            player.f_20883_ = 0.0f;
            player.m_146922_(0.0f - head_left_right * 40.0f);
            player.m_146926_(head_up_down * 20.0f);
        }

        // f_20885_ and f_20886_ both take the yaw just set, so they follow the same formula.
        player.f_20885_ = player.f_20886_ = player.m_146908_();
        player.f_20911_ = false;

        renderEntityInMirror(pGuiGraphics, pX, pY, rotation, cameraOrientation, player);

        player.f_20883_ = savedBodyRot;
        player.m_146922_(savedYaw);
        player.m_146926_(savedPitch);
        player.f_20886_ = savedHeadRotO;
        player.f_20885_ = savedHeadRot;
    }

    /**
     * Draws at (pX + 100, pY + 82), raised 25 on z and scaled by 34 with z negated. In the front
     * view the x scale is -34, which mirrors the model left to right; the back view uses +34. The
     * pose is pushed first and popped at the end, and m_114468_ is called with false before the
     * draw and true after it.
     */
    public static void renderEntityInMirror(GuiGraphics pGuiGraphics, int pX, int pY, Quaternionf rotation, @Nullable Quaternionf pCameraOrientation, LivingEntity pEntity) {
        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_85837_(pX + 100.0D, pY + 82.0D, 25.0D);
        pGuiGraphics.m_280168_().m_252931_((new Matrix4f()).scaling(bodyRot == 180.0f ? -34.0f : 34.0f, 34.0F, -34.0F));

        pGuiGraphics.m_280168_().m_252781_(rotation);
        Lighting.m_166384_();
        EntityRenderDispatcher entityrenderdispatcher = Minecraft.m_91087_().m_91290_();
        if(pCameraOrientation != null) {
            // conjugate() changes the caller's quaternion in place. renderEntityBehindFollowsMouse
            // builds a new one for each call, so the inversion does not build up across frames.
            pCameraOrientation.conjugate();
            entityrenderdispatcher.m_252923_(pCameraOrientation);
        }

        entityrenderdispatcher.m_114468_(false);

        RenderSystem.runAsFancy(() -> {
            entityrenderdispatcher.m_114384_(pEntity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, pGuiGraphics.m_280168_(), pGuiGraphics.m_280091_(), 15728880);
        });
        pGuiGraphics.m_280262_();
        entityrenderdispatcher.m_114468_(true);
        pGuiGraphics.m_280168_().m_85849_();
        Lighting.m_84931_();

    }


    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter calls m_93692_(false) on every field, whichever one had input, before the key goes
        // on to super.
        if(keyCode == GLFW.GLFW_KEY_ENTER){
            redTextField.m_93692_(false);
            greenTextField.m_93692_(false);
            blueTextField.m_93692_(false);
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // i and j are half the spare width and height and serve as the origin of every hit box
        // below. Each box is open on its left, top and right edges but includes its bottom edge,
        // so with button_size 10, button_0 accepts x in (i+5, i+15) and y in (j+9, j+19].
        int i = (this.f_96543_ - this.f_97726_) / 2;
        int j = (this.f_96544_ - this.f_97727_) / 2;
        int button_size = 10;
        BlockPos pos = menu.blockEntity.m_58899_();
        ItemStack stack = menu.getItemStackOnPlayer();
        boolean handledClick = false;
        CompoundTag nbt = stack.m_41783_();
        long currentTime = System.currentTimeMillis();
        // A double click means less than 250 ms since lastClickTime; clicks at 1000 and 1200 ms
        // are 200 apart and count. lastClickTime is updated only by clicks that land on a field.
        boolean double_click = currentTime - lastClickTime < 250;

        // On a double click, the field under the cursor gets its range set from 0 to its text
        // length and m_93692_(true); the other two get m_93692_(false). A single click gives all
        // three false. The click then goes on to the button tests.
        if (redTextField.m_5953_(mouseX, mouseY) || greenTextField.m_5953_(mouseX, mouseY) || blueTextField.m_5953_(mouseX, mouseY)) {

            if(redTextField.m_5953_(mouseX, mouseY) && double_click) {
                redTextField.m_94208_(0);
                redTextField.m_94196_(redTextField.m_94155_().length());
                redTextField.m_93692_(true);
            } else {
                redTextField.m_93692_(false);
            }

            if(greenTextField.m_5953_(mouseX, mouseY) && double_click) {
                greenTextField.m_94208_(0);
                greenTextField.m_94196_(greenTextField.m_94155_().length());
                greenTextField.m_93692_(true);
            } else {
                greenTextField.m_93692_(false);
            }

            if(blueTextField.m_5953_(mouseX, mouseY) && double_click) {
                blueTextField.m_94208_(0);
                blueTextField.m_94196_(blueTextField.m_94155_().length());
                blueTextField.m_93692_(true);
            } else {
                blueTextField.m_93692_(false);
            }
            lastClickTime = currentTime;
        }


        if(!handledClick) {

            // enable is true when the tag exists without HatDisplay or when canColorHat returns 1.
            // It gates every ButtonPress button numbered 0 to 11, but not the local head controls
            // or the owner buttons 12, 13 and 15.
            boolean enable = (nbt != null && !nbt.m_128441_("HatDisplay")) || (RenderHatItemBER.canColorHat(stack) == 1);

            // Ten 10x10 buttons in two columns, at x 5 and 15, and five rows from y 9 to 49,
            // numbered left to right and then down.
            int button_0_x = 5;
            int button_1_x = 15;
            int button_2_x = 5;
            int button_3_x = 15;
            int button_4_x = 5;
            int button_5_x = 15;
            int button_6_x = 5;
            int button_7_x = 15;
            int button_8_x = 5;
            int button_9_x = 15;

            int button_0_y = 9;
            int button_1_y = 9;
            int button_2_y = 19;
            int button_3_y = 19;
            int button_4_y = 29;
            int button_5_y = 29;
            int button_6_y = 39;
            int button_7_y = 39;
            int button_8_y = 49;
            int button_9_y = 49;

            int button_11_x = 131;
            int button_11_y = 29;

            int button_12_x = 127;
            int button_12_y = 12;

            int button_13_x = 162;
            int button_13_y = 12;

            boolean button_0 = mouseX > i + button_0_x && mouseX < i + button_0_x + button_size && mouseY > j + button_0_y && mouseY <= j + button_0_y + button_size;
            boolean button_1 = mouseX > i + button_1_x && mouseX < i + button_1_x + button_size && mouseY > j + button_1_y && mouseY <= j + button_1_y + button_size;
            boolean button_2 = mouseX > i + button_2_x && mouseX < i + button_2_x + button_size && mouseY > j + button_2_y && mouseY <= j + button_2_y + button_size;
            boolean button_3 = mouseX > i + button_3_x && mouseX < i + button_3_x + button_size && mouseY > j + button_3_y && mouseY <= j + button_3_y + button_size;
            boolean button_4 = mouseX > i + button_4_x && mouseX < i + button_4_x + button_size && mouseY > j + button_4_y && mouseY <= j + button_4_y + button_size;
            boolean button_5 = mouseX > i + button_5_x && mouseX < i + button_5_x + button_size && mouseY > j + button_5_y && mouseY <= j + button_5_y + button_size ;
            boolean button_4_new_x = false;
            boolean button_5_new_x = false;
            boolean button_reset_fb_tilt = false;
            boolean button_4_new_y = false;
            boolean button_5_new_y = false;
            boolean button_reset_lr_tilt = false;
            boolean button_4_new_z = false;
            boolean button_5_new_z = false;
            boolean button_reset_rot_tilt = false;
            // The six tilt arrows and three tilt resets stay false unless the tag lacks HatDisplay
            // and getOwner holds. Each of three columns, at x 127, 142 and 157, has two 7-wide
            // arrows on row y 58 and a 14x13 reset below them at y 68.
            if (nbt != null && !nbt.m_128441_("HatDisplay")) {
                if (getOwner()) {
                    button_4_new_x = mouseX > i + 127 && mouseX < i + 127 + 7 && mouseY > j + 58 && mouseY <= j + 58 + 10;
                    button_5_new_x = mouseX > i + 134 && mouseX < i + 134 + 7 && mouseY > j + 58 && mouseY <= j + 58 + 10;
                    button_reset_fb_tilt = mouseX > i + 127 && mouseX < i + 127 + 14 && mouseY > j + 68 && mouseY <= j + 68 + 13;
                    button_4_new_z = mouseX > i + 142 && mouseX < i + 142 + 7 && mouseY > j + 58 && mouseY <= j + 58 + 10;
                    button_5_new_z = mouseX > i + 149 && mouseX < i + 149 + 7 && mouseY > j + 58 && mouseY <= j + 58 + 10;
                    button_reset_lr_tilt = mouseX > i + 142 && mouseX < i + 142 + 14 && mouseY > j + 68 && mouseY <= j + 68 + 13;
                    button_4_new_y = mouseX > i + 157 && mouseX < i + 157 + 7 && mouseY > j + 58 && mouseY <= j + 58 + 10;
                    button_5_new_y = mouseX > i + 164 && mouseX < i + 164 + 7 && mouseY > j + 58 && mouseY <= j + 58 + 10;
                    button_reset_rot_tilt = mouseX > i + 157 && mouseX < i + 157 + 14 && mouseY > j + 68 && mouseY <= j + 68 + 13;
                }
            }
            boolean button_6 = mouseX > i + button_6_x && mouseX < i + button_6_x + button_size && mouseY > j + button_6_y && mouseY <= j + button_6_y + button_size ;
            boolean button_7 = mouseX > i + button_7_x && mouseX < i + button_7_x + button_size && mouseY > j + button_7_y && mouseY <= j + button_7_y + button_size ;
            boolean button_8 = mouseX > i + button_8_x && mouseX < i + button_8_x + button_size && mouseY > j + button_8_y && mouseY <= j + button_8_y + button_size ;
            boolean button_9 = mouseX > i + button_9_x && mouseX < i + button_9_x + button_size && mouseY > j + button_9_y && mouseY <= j + button_9_y + button_size ;
            // button_10 is a 20x13 box below the grid at y 61.
            boolean button_10 = mouseX > i + 5 && mouseX < i + 5 + 20 && mouseY > j + 61 && mouseY <= j + 61 + 13 ;

            boolean button_13 = mouseX > i + button_13_x && mouseX < i + button_13_x + 9 && mouseY > j + button_13_y && mouseY <= j + button_13_y + 13;



            // The local head controls form two 9-wide columns at x 59 and 68, with 18-pixel rows
            // starting at y 11, 30 and 49 and an 18-wide reset at y 68. They change only the
            // static view state, send nothing, ignore enable, and return true at once.
            if (mouseX > i + 59 && mouseX < i + 59 + 9 && mouseY > j + 11 && mouseY <= j + 29) {
                this.changeHeadUpLookSub();
                return true;
            } else if (mouseX > i + 68 && mouseX < i + 68 + 9 && mouseY > j + 11 && mouseY <= j + 29) {
                this.changeHeadUpLookAdd();
                return true;
            } else if (mouseX > i + 59 && mouseX < i + 59 + 9 && mouseY > j + 30 && mouseY <= j + 48) {
                this.changeHeadLookLeft();
                return true;
            } else if (mouseX > i + 68 && mouseX < i + 68 + 9 && mouseY > j + 30 && mouseY <= j + 48) {
                this.changeHeadLookRight();
                return true;
            } else if (mouseX > i + 59 && mouseX < i + 59 + 9 && mouseY > j + 49 && mouseY <= j + 67) {
                this.changeBodyRotFront();
                return true;
            } else if (mouseX > i + 68 && mouseX < i + 68 + 9 && mouseY > j + 49 && mouseY <= j + 67) {
                this.changeBodyRotBack();
                return true;
            } else if (mouseX > i + 59 && mouseX < i + 59 + 18 && mouseY > j + 68 && mouseY <= j + 81) {
                this.reset_head();
                return true;
            }

            // button_15 is a 40x4 strip along y 5, starting at x 84.
            boolean button_15 = mouseX > i + 84 && mouseX < i + 84 + 40 && mouseY > j + 5 && mouseY <= j + 5 + 4;

            boolean button_11 = mouseX > i + button_11_x && mouseX < i + button_11_x + 39 && mouseY > j + button_11_y && mouseY <= j + button_11_y + 10;

            boolean button_color_reset = mouseX > i + 27 && mouseX < i + 27 + 30 && mouseY > j + 42 && mouseY <= j + 42 + 10;

            boolean button_12 = mouseX > i + button_12_x && mouseX < i + button_12_x + 15 && mouseY > j + button_12_y && mouseY <= j + button_12_y + 15;


            // The first match in this chain wins. The first ButtonPress argument is the button
            // number, the second separates variants that share a number, and pos is the position
            // of menu.blockEntity.
            if(button_0 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(0,0,0, pos));
                return true;
            } else if (button_1 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(1,0,0, pos));
                return true;
            } else if (button_2 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(2,0,0, pos));
                return true;
            } else if (button_3 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(3,0,0, pos));
                return true;
            } else if (button_4 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(4,0,0, pos));
                return true;
            } else if (button_5 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(5,0,0, pos));
                return true;
            } else if(button_4_new_x && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(4,2,0, pos));
                return true;
            } else if (button_5_new_x && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(5,2,0, pos));
                return true;
            } else if (button_4_new_y && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(4,0,0, pos));
                return true;
            } else if (button_5_new_y && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(5,0,0, pos));
                return true;
            } else if (button_4_new_z && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(4,1,0, pos));
                return true;
            } else if (button_5_new_z && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(5,1,0, pos));
                return true;
            } else if(button_6 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(6,0,0, pos));
                return true;
            } else if(button_7 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(7,0,0, pos));
                return true;
            } else if(button_8 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(8,0,0, pos));
                return true;
            } else if(button_9 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(9,0,0, pos));
                return true;
            } else if(button_10 && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(10,0,0, pos));
                return true;
            } else if(button_reset_fb_tilt && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(11,1,0, pos));
                return true;
            } else if(button_reset_lr_tilt && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(11,2,0, pos));
                return true;
            } else if(button_reset_rot_tilt && enable) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(11,3,0, pos));
                return true;
            } else if(button_11 && enable) {
                // Reset-all first writes 255 to each field and resets the head view locally, then
                // sends number 11 with variant 0.
                updateColorFieldsFromNBT(true, false, false);
                this.reset_head();
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(11,0,0, pos));
                return true;
            } else if(button_color_reset && enable) {
                // Colour reset writes 255 to each field and sends variant 4; it leaves the head
                // view alone.
                updateColorFieldsFromNBT(true, false, false);
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(11,4,0, pos));
                return true;
            } else if (button_12 && getOwner()) {
                // Nothing is sent here directly; updateColorFieldsFromNBT with its third flag set
                // sends the ButtonPress2.
                updateColorFieldsFromNBT(false, false, true);
                return true;
            } else if (button_13 && getOwner()) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(13,0, 1, pos));
                return true;
            } else if (button_15 && getOwner()) {
                NetworkHandler.INSTANCE.sendToServer(new ButtonPress(15,0, 0, pos));
                return true;
            }
        }
        // Clicks outside every region go on to super.m_6375_.
        return super.m_6375_(mouseX, mouseY, button);
    }


    /**
     * Draws parts of TEXTURE, each inside its own push, z translate and pop, so no offset carries
     * over to the next part. Three parts always draw. When the tag exists without HatDisplay,
     * parts also appear at the same rectangles as the reset-all, colour-reset and button-grid hit
     * boxes. For the owner, the button_12 and tilt-panel art is added under that same tag test,
     * and the button_13 art is drawn whatever the tag.
     */
    private void renderExtraPart(GuiGraphics pGuiGraphics, int x, int y) {
        int button_11_x = 131;
        int button_11_y = 29;
        int i = this.f_97735_;
        int j = this.f_97736_;
        CompoundTag nbt = menu.getItemStackOnPlayer().m_41783_();

        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
        pGuiGraphics.m_280218_(TEXTURE, i + 76, j + 3, 0, 166, 56, 90);
        pGuiGraphics.m_280168_().m_85849_();

        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 50.0D);
        // This part is raised 50 on z, while the parts drawn before and after it use 100.
        pGuiGraphics.m_280218_(TEXTURE, i + 57, j + 3, 56, 166, 83, 80);
        pGuiGraphics.m_280168_().m_85849_();

        pGuiGraphics.m_280168_().m_85836_();
        pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
        pGuiGraphics.m_280218_(TEXTURE, i + 56 + 3, j + 3, 142, 166, 20, 80);
        pGuiGraphics.m_280168_().m_85849_();

        if(nbt != null && !nbt.m_128441_("HatDisplay")) {
            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
            pGuiGraphics.m_280218_(TEXTURE, i + 30, j + 4, 176, 52, 23, 6);
            pGuiGraphics.m_280168_().m_85849_();

            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
            pGuiGraphics.m_280218_(TEXTURE, i + 27, j + 42,  226, 10, 30, 10);
            pGuiGraphics.m_280168_().m_85849_();

            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
            pGuiGraphics.m_280218_(TEXTURE, i + 131, j + 29,  217, 20, 39, 10);
            pGuiGraphics.m_280168_().m_85849_();

            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
            pGuiGraphics.m_280218_(TEXTURE, i + 5, j + 4,  217, 183, 20, 73);
            pGuiGraphics.m_280168_().m_85849_();
        }

        if(getOwner()) {

            if (nbt != null && !nbt.m_128441_("HatDisplay")) {
                pGuiGraphics.m_280168_().m_85836_();
                pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
                pGuiGraphics.m_280218_(TEXTURE, i + 127, j + 12, 176, 37, 15, 15);
                pGuiGraphics.m_280168_().m_85849_();

                pGuiGraphics.m_280168_().m_85836_();
                pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
                pGuiGraphics.m_280218_(TEXTURE, i + 126, j + 40, 172, 215, 45, 41);
                pGuiGraphics.m_280168_().m_85849_();
            }
            pGuiGraphics.m_280168_().m_85836_();
            pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 100.0D);
            pGuiGraphics.m_280218_(TEXTURE, i + 162, j + 12, 176, 24, 9, 13);
            pGuiGraphics.m_280168_().m_85849_();
        }

        // The warning follows the cursor only while it is over the reset-all box and the tag has
        // UUID but no HatDisplay. The box test repeats button_11's from m_6375_, with the same
        // open and closed edges.
        if (nbt != null && !nbt.m_128441_("HatDisplay") && nbt.m_128441_("UUID") && (x > i + button_11_x && x < (i + button_11_x + 39) && y > j + button_11_y && y <= (j + button_11_y + 10))) {
            renderWarningAtCursor(pGuiGraphics, x, y);
        }
    }



    /**
     * Draws the 12x9 region at (176, 0) of TEXTURE at offset x and row j + 61, after raising z by
     * 102 on the current pose.
     */
    private void renderCheck(GuiGraphics pGuiGraphics, int x) {
        int i = this.f_97735_;
        int j = this.f_97736_;

        pGuiGraphics.m_280168_().m_85837_(0.0D, 0.0D, 102.0D);
        pGuiGraphics.m_280218_(TEXTURE, i + x, j + 61, 176, 0, 12, 9);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int mouseX, int mouseY, float pPartialTick) {
        // Each field's f_93624_ is set every frame from the tag test alone, before super.m_88315_
        // runs; m_280273_ is called first and m_280072_ last, with the mouse position.
        CompoundTag nbt = menu.getItemStackOnPlayer().m_41783_();
        this.m_280273_(pGuiGraphics);
        redTextField.f_93624_ = nbt != null && !nbt.m_128441_("HatDisplay");
        greenTextField.f_93624_ = nbt != null && !nbt.m_128441_("HatDisplay");
        blueTextField.f_93624_ = nbt != null && !nbt.m_128441_("HatDisplay");
        super.m_88315_(pGuiGraphics, mouseX, mouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, mouseX, mouseY);
    }

    /**
     * Blending is turned on and the depth test off while the 128x16 warning image is drawn at the
     * cursor; afterwards the depth test is turned back on and blending off.
     */
    private void renderWarningAtCursor(GuiGraphics pGuiGraphics, int mouseX, int mouseY) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShaderTexture(0, warning_texture);
        pGuiGraphics.m_280163_(warning_texture, mouseX, mouseY, 0.0F, 0.0F, 128, 16, 128, 16);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }
}
