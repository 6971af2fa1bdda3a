/*
 * Renders hat items from the item stack alone, with no block entity behind them. The entry method
 * picks a pose for the display context and for the value `HatModelGetter.entityGetter` gives, then
 * calls `renderExtras`. `renderExtras` builds two layers of the hat from `HatModelGetter`, tints
 * them and draws them. It then draws an optional price tag and nose, ribbon, rose and horn parts,
 * chosen by NBT read from the static `HatModelGetter.nbt`. `changeParts` sets per-item part values
 * for worn or framed views (`headView`) and for every other context, and `priceTag` sets which of
 * the tag's subparts are on. The pose stack is opened and closed in matching pairs around the
 * whole call and around each drawn piece.
 */
package net.prinetia.hatsandstuff.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.awt.Color;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.IForgeGuiGraphics;
import net.prinetia.hatsandstuff.client.renderer.models.hats.HatModel;
import net.prinetia.hatsandstuff.client.renderer.models.hats.HatModelGetter;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The only state is five texture locations and the level taken from the dispatcher; all model
 * parts are obtained again on each `renderExtras` call.
 */
public class ItemBER extends BlockEntityWithoutLevelRenderer implements IForgeGuiGraphics {

    /**
     * Each decoration is drawn through its own buffer from `pBuffer` with one of these textures,
     * apart from the `vertexConsumer` that the two hat layers share.
     */
    public final ResourceLocation RIBBON_TEXTURE = new ResourceLocation("hatsandstuff", "textures/models/hats/bow_ribbon.png");
    public final ResourceLocation ROSE_TEXTURE = new ResourceLocation("hatsandstuff", "textures/models/hats/rose_decor.png");
    public final ResourceLocation HORN_TEXTURE = new ResourceLocation("hatsandstuff", "textures/models/hats/hat_horn.png");
    public final ResourceLocation PRICETAG_TEXTURE = new ResourceLocation("hatsandstuff", "textures/models/hats/price_tag.png");
    /**
     * The nose part is drawn with the `santa_hat.png` image, while the other four decorations each
     * use their own image.
     */
    public final ResourceLocation NOSE_TEXTURE = new ResourceLocation("hatsandstuff", "textures/models/hats/santa_hat.png");
    /**
     * Read once per frame in `renderExtras` for the time value that drives the colour cycle of
     * stacks named `jeb_`.
     */
    private final Level level;

    public ItemBER(BlockEntityRenderDispatcher pBlockEntityRenderDispatcher, EntityModelSet pEntityModelSet) {
        super(pBlockEntityRenderDispatcher, pEntityModelSet);
        // Taken once from the dispatcher's `f_112248_` when the renderer is built, not looked up
        // again on later calls.
        this.level = pBlockEntityRenderDispatcher.f_112248_;
    }

    /**
     * Entry point for each stack. It chooses among four pose setups, then hands everything to
     * `renderExtras` inside one `m_85836_`/`m_85849_` pair. Branches are tested in order:
     * `entityGetter` 0 with `FIXED`, `entityGetter` 1 with `FIXED`, then `GUI` or `GROUND`, then
     * the rest.
     */
    public void m_108829_(ItemStack pStack, ItemDisplayContext pDisplayContext, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay) {
        pPoseStack.m_85836_();

        // `entityGetter` is called again for each test and once more for `renderExtras`, so every
        // call has to give the same value for one stack.
        if (HatModelGetter.entityGetter(pStack) == 0 && pDisplayContext == ItemDisplayContext.FIXED) { //Display
            // The third value comes from `hatDisplayPos`, which is called a second time on the
            // next line but one to choose the angle.
            pPoseStack.m_252880_(0.5F, 0.5F, RenderHatItemBER.hatDisplayPos(pStack));
            pPoseStack.m_85841_(5.1F, 5.1F, 5.1F);
            // Exact float equality, so only a `hatDisplayPos` result of exactly `-0.55F` gives 110
            // degrees; for example -0.5 or -0.550001 gives 90.
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(RenderHatItemBER.hatDisplayPos(pStack) == -0.55F ? 110.0F : 90.0F));
            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(0.0F));

        } else if (HatModelGetter.entityGetter(pStack) == 1 && pDisplayContext == ItemDisplayContext.FIXED) { //Display
            // This branch does the same steps as the final else branch, with factor 2.1 and
            // stack-driven height and tilt.
            pPoseStack.m_252880_(0.5F, HatModelGetter.getPosUpDown(pStack), 0.5F);
            pPoseStack.m_85841_(2.1F, 2.1F, 2.1F);
            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            // JOML's `rotationZYX` takes its angles in radians in Z, Y, X order, so the tilt
            // getters must give radians, not degrees.
            pPoseStack.m_252781_(new Quaternionf().rotationZYX(HatModelGetter.getTiltZ(pStack), HatModelGetter.getTiltY(pStack), HatModelGetter.getTiltX(pStack)));

        } else if (pDisplayContext == ItemDisplayContext.GUI || pDisplayContext == ItemDisplayContext.GROUND) { //GUI + Ground
            // `GUI` and `GROUND` ignore the stack's height and tilt getters: the y value is fixed
            // at 0 and no tilt is applied.
            pPoseStack.m_252880_(0.5F, 0.0F, 0.5F);
            pPoseStack.m_85841_(2.1F, 2.1F, 2.1F);
            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));

        } else { //Third Person/Head
            // Catches `HEAD`, the hand contexts and any `FIXED` stack whose `entityGetter` is
            // neither 0 nor 1.
            pPoseStack.m_252880_(0.5F, HatModelGetter.getPosUpDown(pStack), 0.5F);
            pPoseStack.m_85841_(2.1F, 2.1F, 2.1F);
            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            pPoseStack.m_252781_(new Quaternionf().rotationZYX(HatModelGetter.getTiltZ(pStack), HatModelGetter.getTiltY(pStack), HatModelGetter.getTiltX(pStack)));
        }

        // The int from `entityGetter` widens to the float `modTypeFloat`. That float picks the
        // model in `hatModelGetter` and reaches `priceTag` as `userValue`, where it is compared
        // with 0 and 1.
        renderExtras(pStack, pPoseStack, pBuffer, pPackedLight, pPackedOverlay, pDisplayContext, HatModelGetter.entityGetter(pStack));

        pPoseStack.m_85849_();
    }

    /**
     * Sets the `f_104207_` flag on eleven subparts under `hat_part`/`tag`. Every branch writes all
     * eleven, so the result never depends on values an earlier call left on the part. `pinOn` is
     * read only in the final else.
     */
    public void priceTag(ModelPart tag, boolean pinOn, int tagType,  ItemDisplayContext pDisplayContext, float userValue) {

        // Branches are tested in the order 6, 5, 3, 2 (two variants), 1, 4, and any other value
        // falls to the final else.
        if (tagType == 6) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = true;

        } else if (tagType == 5) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;

        } else if (tagType == 3) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;

        } else if (tagType == 2 && userValue == 0 && pDisplayContext == ItemDisplayContext.FIXED) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;

        } else if (tagType == 2 && userValue == 1 && pDisplayContext == ItemDisplayContext.FIXED) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;

        } else if (tagType == 1) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;

        } else if (tagType == 4) {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = true;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;

        } else {
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_1").f_104207_ = true;
            // `pin_1` and `string_1` always take opposite values, so exactly one of the two is on:
            // `pinOn` true gives `pin_1`, false gives `string_1`.
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_1").f_104207_ = pinOn;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_1").f_104207_ = !pinOn;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_2").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("pin_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("string_4").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_3").f_104207_ = false;
            tag.m_171324_("hat_part").m_171324_("tag").m_171324_("tag_4").f_104207_ = false;
        }

    }

    /**
     * Draws the hat and its extras with the pose the caller set up. Colour is worked out first,
     * then two model layers are built, adjusted by `changeParts` and drawn. After that the price
     * tag and decorations are drawn, each placed from `model.pRoot` in its own pose-stack pair.
     */
    public void renderExtras(ItemStack pStack, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, int pPackedOverlay, ItemDisplayContext pDisplayContext, float modTypeFloat) {
        // `FIXED` counts as a head view here, so framed hats get the same `changeParts` branch as
        // worn ones, with the stack's own offsets and size.
        boolean headView = pDisplayContext == ItemDisplayContext.HEAD || pDisplayContext == ItemDisplayContext.FIXED;
        // Java evaluates this left to right as `(value % 100) / 100f`, giving a hue from 0 to 0.99
        // that repeats every 100 units; for example 12345 gives 45, which gives 0.45.
        float time = this.level.m_46467_() % 100L/ 100f;
        CompoundTag tag = pStack.m_41783_();
        // Priority: a stack whose `m_41786_` string equals `jeb_` gets a cycling hue at full
        // saturation and brightness. Otherwise an `RGB_String` NBT entry is used, and otherwise
        // `hatColorGetter`. Both strings go through `Integer.parseInt`, which throws
        // `NumberFormatException` on text that is not a decimal int.
        int color = pStack.m_41786_().getString().equals("jeb_") ? Color.HSBtoRGB(time, 1f, 1f) :
                (tag != null && tag.m_128441_("RGB_String")) ? Integer.parseInt(tag.m_128461_("RGB_String")) : Integer.parseInt(RenderHatItemBER.hatColorGetter(pStack));

        // Split into 0–255 channels; the top byte, which `HSBtoRGB` fills with alpha, is masked
        // off. Example: 16744512 (0xFF8040) gives red 255, green 128, blue 64, divided by 255 at
        // draw time.
        float red = color >> 16 & 255;
        float green = color >> 8 & 255;
        float blue = color & 255;

        // Each decoration part is reached from its `HatModel` root by the names `head` then `hat`.
        // The nose below stops at `head`.
        ModelPart ribbon = HatModel.hatExtraPartRibbon().m_171324_("head").m_171324_("hat");
        ModelPart rose = HatModel.hatExtraPartRose().m_171324_("head").m_171324_("hat");
        ModelPart horn = HatModel.hatExtraPartHorn().m_171324_("head").m_171324_("hat");
        ModelPart price_tag = HatModel.hatPriceTag().m_171324_("head").m_171324_("hat");
        ModelPart nose = HatModel.hatExtraNose().m_171324_("head");

        // Layer 0 is the tinted layer; layer 1 is built the same way below and is drawn white for
        // every item except the samurai helmet.
        HatModelGetter model = new HatModelGetter(HatModelGetter.hatModelGetter(pStack, 0, modTypeFloat), pStack);
        // Called on the root before `changeParts`, so any value it sets on the `head` child can
        // still be overwritten by `changeParts`.
        HatModelGetter.hatModelPartAdvGetter(pStack, model.pRoot);

        // Both hat layers share this one consumer and so the texture named by `textureGetter` for
        // the item; `m_41790_` from the stack is passed as the last argument.
        VertexConsumer vertexConsumer = ItemRenderer.m_115222_(pBuffer, RenderType.m_110473_(new ResourceLocation(HatModelGetter.textureGetter(pStack.m_41720_()))), false, pStack.m_41790_());
        // This inner pair covers only the two hat layers, so the -0.8 y value below does not carry
        // into the price tag or decorations.
        pPoseStack.m_85836_();

        // Applies to both layers only; each decoration instead starts from the outer state and
        // applies `model.pRoot` through `m_104299_`.
        pPoseStack.m_252880_(0.0F, -0.8F, 0.0F);

        changeParts(model.pRoot.m_171324_("head"), headView, pStack);

        // `new Vector3f(float)` puts the same value in all three components. The ribbon gets 0 in
        // head views and otherwise the value `setSize(pStack, -14)` gives.
        ribbon.m_253072_(new Vector3f(headView ? 0.0F : HatModelGetter.setSize(pStack, -14)));

        // Runs only when the `Decoration` string is exactly five characters; strings of any other
        // length leave the `head` flag as it was.
        if (HatModelGetter.nbt != null && HatModelGetter.nbt.m_128461_("Decoration").length() == "00000".length()) {
            // The flag is the negation of `getDecorInt(4, 9, pStack)`, and it is set only on the
            // first layer's `head`; the second layer is untouched.
            visibleParts(model.pRoot.m_171324_("head"), !HatModelGetter.getDecorInt(4, 9, pStack));
        }

        // Channels are scaled to 0–1 here; alpha is always 1.
        model.m_7695_(pPoseStack, vertexConsumer, pPackedLight, pPackedOverlay, red/255, green/255, blue/255, 1.0f);

        HatModelGetter model2 = new HatModelGetter(HatModelGetter.hatModelGetter(pStack, 1, modTypeFloat), pStack);
        HatModelGetter.hatModelPartAdvGetter(pStack, model2.pRoot);
        // The second layer gets the same `headView` branch as the first, so the per-item values in
        // `changeParts` are applied to both layers.
        changeParts(model2.pRoot.m_171324_("head"), headView, pStack);

        // Only the samurai helmet draws its second layer with the stack colour as well.
        if (pStack.m_41720_() == ItemInit.SAMURAI_HELMET.get()) {
            model2.m_7695_(pPoseStack, vertexConsumer, pPackedLight, pPackedOverlay, red/255, green/255, blue/255, 1.0f);
        } else {
            model2.m_7695_(pPoseStack, vertexConsumer, pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Closes the pair opened before the -0.8 value, so the state is back to the caller's pose
        // before any extras are drawn.
        pPoseStack.m_85849_();

        // The tag needs a `HatDisplay` key in `HatModelGetter.nbt` and is never drawn in `GUI`;
        // `GROUND` and other contexts still show it.
        if (HatModelGetter.nbt !=null && HatModelGetter.nbt.m_128441_("HatDisplay") && pDisplayContext != ItemDisplayContext.GUI) {
            pPoseStack.m_85836_();
            // `model.pRoot` is applied so the tag follows the first layer's root. The y offset
            // from 213 is no longer in effect here.
            model.pRoot.m_104299_(pPoseStack);

            // X and Z from the getters are negated, Y is not; for example getter values 0.2, 0.1,
            // 0.3 give -0.2, 0.1, -0.3.
            pPoseStack.m_252880_(-HatModelGetter.priceTagPosX(), HatModelGetter.priceTagPosY(), -HatModelGetter.priceTagPosZ());

            pPoseStack.m_85841_(0.3F, 0.3F, 0.3F);

            // Arguments map as `priceTagType()` to `pinOn`, `priceTagPosGetter(pStack)` to
            // `tagType` and `modTypeFloat` to `userValue`.
            priceTag(price_tag, HatModelGetter.priceTagType(), HatModelGetter.priceTagPosGetter(pStack), pDisplayContext, modTypeFloat);

            // Drawn with white tint and full alpha, so the tag texture is never tinted by the hat
            // colour.
            price_tag.m_104306_(pPoseStack, pBuffer.m_6299_(RenderType.m_110473_(this.PRICETAG_TEXTURE)), pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);

            pPoseStack.m_85849_();

        }

        // A `Decoration` key is required for all four decorations below; each one is then checked
        // on its own, so any mix can be drawn.
        if (HatModelGetter.nbt != null && HatModelGetter.nbt.m_128441_("Decoration")) {

            // The nose uses the three-argument `getDecorInt` overload with 0 and 2, and the ribbon
            // below uses the two-argument one with 0; they are separate checks.
            if (HatModelGetter.getDecorInt(0, 2, pStack)) { //Nose
                pPoseStack.m_85836_();
                model.pRoot.m_104299_(pPoseStack);
                pPoseStack.m_252880_(0.0F, 0.3F, 0.0F);
                pPoseStack.m_85841_(0.7F, 0.7F, 0.7F);

                // The nose always gets a fixed `f_104201_` of -8, while the ribbon, rose and horn
                // copy the value from `model.pRoot`.
                nose.f_104201_ = -8.0F;

                // The nose size comes from `setSizeFloat(-7)`, which takes no stack, unlike the
                // ribbon's `setSize(pStack, -14)`.
                nose.m_253072_(new Vector3f(HatModelGetter.setSizeFloat(-7)));

                nose.m_104306_(pPoseStack, pBuffer.m_6299_(RenderType.m_110473_(this.NOSE_TEXTURE)), pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
                pPoseStack.m_85849_();
            }

            if (HatModelGetter.getDecorInt(0, pStack)) { //Ribbon
                pPoseStack.m_85836_();
                model.pRoot.m_104299_(pPoseStack);
                pPoseStack.m_252880_(0.0F, 0.3F, 0.0F);
                pPoseStack.m_85841_(0.7F, 0.7F, 0.7F);

                // Copies the root's `f_104201_` on each draw, so the ribbon follows whatever value
                // the root holds for this stack.
                ribbon.f_104201_ = model.pRoot.f_104201_;

                ribbon.m_104306_(pPoseStack, pBuffer.m_6299_(RenderType.m_110473_(this.RIBBON_TEXTURE)), pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);

                pPoseStack.m_85849_();
            }

            if (HatModelGetter.getDecorInt(1, pStack)) { //Rose
                pPoseStack.m_85836_();
                model.pRoot.m_104299_(pPoseStack);
                // The rose's three values (0.05, -0.15, 0.3) and its 0.5 factor differ from the
                // 0.3 and 0.7 that the nose and ribbon share.
                pPoseStack.m_252880_(0.05F, -0.15F, 0.3F);
                pPoseStack.m_85841_(0.5F, 0.5F, 0.5F);

                rose.f_104201_ = model.pRoot.f_104201_;

                rose.m_104306_(pPoseStack, pBuffer.m_6299_(RenderType.m_110473_(this.ROSE_TEXTURE)), pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);

                pPoseStack.m_85849_();
            }

            // Horns need the same five-character `Decoration` as the visibility check above, plus
            // `getDecorInt(4, pStack)`. With a four-character string, for example, no horns are
            // drawn.
            if (HatModelGetter.nbt.m_128461_("Decoration").length() == "00000".length() && HatModelGetter.getDecorInt(4, pStack))  {
                // Set once for both horns, since the same part is drawn twice.
                horn.f_104201_ = model.pRoot.f_104201_;

                //Left Horn

                pPoseStack.m_85836_();
                model.pRoot.m_104299_(pPoseStack);
                // Left horn at (0.26, -0.05, 0.208) with factor 0.4 on all three axes.
                pPoseStack.m_252880_(0.26F, -0.05F, 0.208F);
                pPoseStack.m_85841_(0.4F, 0.4F, 0.4F);

                horn.m_104306_(pPoseStack, pBuffer.m_6299_(RenderType.m_110473_(this.HORN_TEXTURE)), pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
                pPoseStack.m_85849_();

                //Right Horn

                pPoseStack.m_85836_();
                model.pRoot.m_104299_(pPoseStack);
                // The right horn uses the left horn's values with the x and z signs flipped, for
                // both the three offsets and the factors on the next line.
                pPoseStack.m_252880_(-0.26F, -0.05F, -0.208F);
                pPoseStack.m_85841_(-0.4F, 0.4F, -0.4F);

                horn.m_104306_(pPoseStack, pBuffer.m_6299_(RenderType.m_110473_(this.HORN_TEXTURE)), pPackedLight, pPackedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
                pPoseStack.m_85849_();
            }
        }
    }

    /**
     * Sets per-item values on a layer's `head` part in two if/else chains. The first chain applies
     * only when `head` is false. The second picks a head branch by item, or, when `head` is false,
     * ends in the final else. So a non-head part gets the first chain's `m_253072_` call and then
     * the final else's `noneChangingSize` one.
     */
    private void changeParts(ModelPart modelPart, boolean head, ItemStack stack) {
        // Local values shared by the non-head and head branches, so both views use the same cap
        // logo, sheriff logo and cat-eye numbers.
        float sheriff = 0.6F;
        float m_caps = 0.1F;

        float cat_beanie_y = 1.9F;
        float cat_beanie_z = 5.8F;
        float cat_beanie_scale = 0.19F;
        float cat_beanie_scale_y = 0.158F;

        // Items are matched by identity against `ItemInit` entries in order, and the first match
        // wins. Each branch sets `f_104201_` and/or an `m_253072_` vector from `setSize` with an
        // item-specific number.
        if (stack.m_41720_() == ItemInit.CHEF_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 3)));
        } else if (stack.m_41720_() == ItemInit.CAT_HAT.get() && !head) {
            modelPart.f_104201_ = 7.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 5)));
        } else if (stack.m_41720_() == ItemInit.CONDUCTORS_HAT.get() && !head) {
            modelPart.f_104201_ = 4.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.BLUE_CAPS_HAT.get() && !head) {
            modelPart.f_104201_ = 5.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.M_CAPS.get() && !head) {
            modelPart.f_104201_ = 5.0F;
            // M_CAPS and L_CAPS both use the child path `m_caps_hat`/`hh`/`m`, so their models
            // must share that part tree.
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_104201_ = m_caps;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233553_ = 0.5F;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233554_ = 0.5F;
        } else if (stack.m_41720_() == ItemInit.L_CAPS.get() && !head) {
            modelPart.f_104201_ = 5.0F;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_104201_ = m_caps;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233553_ = 0.5F;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233554_ = 0.5F;
        } else if (stack.m_41720_() == ItemInit.SUN_GLASSES.get() && !head) {
            // Both glasses items set only `f_104201_` to -1 here and make no `setSize` call in
            // this chain.
            modelPart.f_104201_ = -1.0F;
        } else if (stack.m_41720_() == ItemInit.SHADES_GLASSES.get() && !head) {
            modelPart.f_104201_ = -1.0F;
        } else if (stack.m_41720_() == ItemInit.HARD_HAT.get() && !head) {
            modelPart.f_104201_ = 5.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.WOLF_HAT.get() && !head) {
            modelPart.f_104201_ = 7.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 5)));
        } else if (stack.m_41720_() == ItemInit.COWBOY_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.STRAW_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.WITCH_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 0)));
        } else if (stack.m_41720_() == ItemInit.STAFF_CAPS.get() && !head) {
            modelPart.f_104201_ = 5.0F;
            // The staff cap logo gets 0.3 and 0.5 in `f_233553_` and `f_233554_`; its `f_104201_`
            // is set only in the head branch.
            modelPart.m_171324_("staff_caps").m_171324_("hh").m_171324_("logo").f_233553_ = 0.3F;
            modelPart.m_171324_("staff_caps").m_171324_("hh").m_171324_("logo").f_233554_ = 0.5F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.SHERIFF_HAT.get() && !head) {
            modelPart.f_104201_ = 0.0F;
            // In the non-head view the sheriff logo gets `f_104202_` = -1; the head branch sets
            // `f_104200_` = 0.1 instead.
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_104201_ = 7.0F;
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_104202_ = -1.0F;
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_233553_ = sheriff;
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_233554_ = sheriff;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.SANTA_HAT.get() && !head) {
            // Santa works on the `hh` and `beard` children, not on `modelPart` itself; the beard
            // always takes `noneChangingSize` in either view.
            modelPart.m_171324_("santa_hat").m_171324_("hh").f_104201_ = 0.0F;
            modelPart.m_171324_("santa_hat").m_171324_("beard").m_253072_(new Vector3f(HatModelGetter.noneChangingSize(stack)));
            modelPart.m_171324_("santa_hat").m_171324_("hh").m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.CAT_BEANIE.get() && !head) {
            // The eyes get the negated local values, so `f_104202_` = -5.8 and `f_104201_` = -1.9.
            // Their factors are 0.19, 0.158 and 0.19.
            modelPart.f_104201_ = -1.0F;
            modelPart.f_104202_ = 2.0F;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_104202_ = -cat_beanie_z;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_104202_ = -cat_beanie_z;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_104201_ = -cat_beanie_y;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_104201_ = -cat_beanie_y;

            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_233553_ = cat_beanie_scale;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_233554_ = cat_beanie_scale_y;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_233555_ = cat_beanie_scale;

            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_233553_ = cat_beanie_scale;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_233554_ = cat_beanie_scale_y;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_233555_ = cat_beanie_scale;
            modelPart.m_171324_("cat_beanie").m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.NEW_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 2)));
        } else if (stack.m_41720_() == ItemInit.FEDORA.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.NEW_PIRATE_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.PANDA_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 3)));
        } else if (stack.m_41720_() == ItemInit.PIRATE_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, -4)));
        } else if (stack.m_41720_() == ItemInit.BAT_HAT.get() && !head) {
            // Bat, dragon, Freddy, log, pumpkin, the knights' helmets, beanie, dwarven helmet and
            // mask only get `setSize(stack, 4)` here.
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.DRAGON.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.FREDDY.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.LILITH_HORNS.get() && !head) {
            modelPart.f_104201_ = 0.5F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 0)));
        } else if (stack.m_41720_() == ItemInit.CHRISTMAS_TREE_HAT.get() && !head) {
            modelPart.f_104201_ = 0.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 3)));
        } else if (stack.m_41720_() == ItemInit.PAPER_HAT.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 1)));
        } else if (stack.m_41720_() == ItemInit.KRAKEN_HAT.get() && !head) {
            modelPart.f_104201_ = 6.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 5)));
        } else if (stack.m_41720_() == ItemInit.TECHNOBLADE_CROWN.get() && !head) {
            modelPart.f_104201_ = 3.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 3)));
            // The stones' flag follows `getDecorInt(2, stack)`, the same check the headphones use
            // for the mic.
            modelPart.m_171324_("technoblade_crown").m_171324_("hh").m_171324_("all_stones").f_104207_= HatModelGetter.getDecorInt(2, stack);
        } else if (stack.m_41720_() == ItemInit.LOG.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.PUMPKIN.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.KNIGHTS_HELMET_BLUE.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.KNIGHTS_HELMET_RED.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.KNIGHTS_HELMET.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.BEANIE.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.CHRISTMAS_TREE_HAT.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.DWARVEN_HELMET.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.MASK.get() && !head) {
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
        } else if (stack.m_41720_() == ItemInit.HEADPHONES.get() && !head) {
            modelPart.f_104201_ = 2.0F;
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, 4)));
            modelPart.m_171324_("headphones_hat").m_171324_("hh").m_171324_("base").m_171324_("mic").f_104207_= HatModelGetter.getDecorInt(2, stack);
        } else if ((stack.m_41720_() == ItemInit.SOMBRERO_HAT.get() || stack.m_41720_() == ItemInit.SMORES_HAT.get()) && !head) {
            // Sombrero and s'mores also call `m_253072_` on the objects returned by
            // `hatExtraPartRibbon()` and `hatExtraPartRose()`, with the same -14 value.
            modelPart.m_253072_(new Vector3f(HatModelGetter.setSize(stack, -14)));
            HatModel.hatExtraPartRibbon().m_253072_(new Vector3f(HatModelGetter.setSize(stack, -14)));
            HatModel.hatExtraPartRose().m_253072_(new Vector3f(HatModelGetter.setSize(stack, -14)));
        }

        //<--Headphones-->//
        if (stack.m_41720_() == ItemInit.HEADPHONES.get() && head) {
            modelPart.m_171324_("headphones_hat").m_171324_("hh").m_171324_("base").m_171324_("mic").f_104207_= HatModelGetter.getDecorInt(2, stack);
            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));

        //<--MCaps-->//
        } else if (stack.m_41720_() == ItemInit.M_CAPS.get() && head) {
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_104201_ = m_caps;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233553_ = 0.5F;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233554_ = 0.5F;
            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));

        //<--LCaps-->
        } else if (stack.m_41720_() == ItemInit.L_CAPS.get() && head) {
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_104201_ = m_caps;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233553_ = 0.5F;
            modelPart.m_171324_("m_caps_hat").m_171324_("hh").m_171324_("m").f_233554_ = 0.5F;
            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));

        //<--Caps Staff-->
        } else if (stack.m_41720_() == ItemInit.STAFF_CAPS.get() && head) {
            // In head view the staff cap logo also gets `f_104201_` = `m_caps` (0.1), which the
            // non-head branch leaves unset.
            modelPart.m_171324_("staff_caps").m_171324_("hh").m_171324_("logo").f_104201_ = m_caps;
            modelPart.m_171324_("staff_caps").m_171324_("hh").m_171324_("logo").f_233553_ = 0.3F;
            modelPart.m_171324_("staff_caps").m_171324_("hh").m_171324_("logo").f_233554_ = 0.5F;
            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));

        //<--Sheriff-->
        } else if (stack.m_41720_() == ItemInit.SHERIFF_HAT.get() && head) {
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_104201_ = 7.0F;
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_104200_ = 0.1F;
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_233553_ = sheriff;
            modelPart.m_171324_("sheriff_hat").m_171324_("hh").m_171324_("base").m_171324_("logo").f_233554_ = sheriff;
            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));

        //<--Santa-->
        } else if (stack.m_41720_() == ItemInit.SANTA_HAT.get() && head) {
            // Santa applies the stack offsets and size to the `hh` child only, leaving the beard
            // at `noneChangingSize`.
            modelPart.m_171324_("santa_hat").m_171324_("hh").f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.m_171324_("santa_hat").m_171324_("hh").f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_171324_("santa_hat").m_171324_("hh").m_253072_(new Vector3f(HatModelGetter.getSize(stack)));
            modelPart.m_171324_("santa_hat").m_171324_("beard").m_253072_(new Vector3f(HatModelGetter.noneChangingSize(stack)));

        //<--Cat Beanie-->
        } else if (stack.m_41720_() == ItemInit.CAT_BEANIE.get() && head) {
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_104202_ = -cat_beanie_z;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_104202_ = -cat_beanie_z;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_104201_ = -cat_beanie_y;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_104201_ = -cat_beanie_y;

            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_233553_ = cat_beanie_scale;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_233554_ = cat_beanie_scale_y;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("right_eye").f_233555_ = cat_beanie_scale;

            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_233553_ = cat_beanie_scale;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_233554_ = cat_beanie_scale_y;
            modelPart.m_171324_("cat_beanie").m_171324_("eyes").m_171324_("left_eye").f_233555_ = cat_beanie_scale;

            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));

        //<--All the rest-->
        } else if (head) {
            modelPart.f_104200_ = HatModelGetter.getLeftRight(stack);
            modelPart.f_104202_ = HatModelGetter.getFrontBack(stack);
            modelPart.f_104201_ = HatModelGetter.getPosUpDown(stack);
            modelPart.m_253072_(new Vector3f(HatModelGetter.getSize(stack)));
        } else {
            modelPart.m_253072_(new Vector3f(HatModelGetter.noneChangingSize(stack)));
        }
    }

    /**
     * Writes the `f_104207_` flag directly on the part passed in; `renderExtras` passes only the
     * first layer's `head`.
     */
    private void visibleParts(ModelPart modelPart, boolean visible) {
        modelPart.f_104207_ = visible;

    }
}
