package net.prinetia.hatsandstuff.client.renderer.models.hats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.item.ItemStack;

/**
 * Baked hat models. Each one is a humanoid root (head, hat, body, arms and legs, all empty) with
 * the hat hanging under "head", so HatModelGetter can wrap it as a HumanoidModel. The hats' real
 * geometry is missing art: every named part holds one small placeholder box, and only the part
 * names the renderers look up are kept.
 *
 * The int is the texture layer: 0 is the base drawn with the stack colour, 1 the second layer
 * drawn untinted on top. Both layers hold the same parts, because ItemBER positions and hides
 * parts on both. Layer 1 samples the lower half of the 64 x 64 texture and is inflated a little
 * so it covers layer 0, like the player's hat overlay.
 */
public class HatModel {

    public static ModelPart modelFreddy(int layer) { return hat(layer, "freddy_hat/hh"); }

    public static ModelPart modelBatHat(int layer) { return hat(layer, "bat_hat/hh"); }

    public static ModelPart modelBlueCap(int layer) {
        // The open back and the three shade positions per side are switched by the stack's UUID.
        return hat(layer, "blue_caps_hat/hh", "back", "open_back", "red_feather_l", "red_feather_r",
                "caps_body/shade/shade_down_l", "caps_body/shade/shade_down_r", "caps_body/shade/shade_up_l",
                "caps_body/shade/shade_up_r", "caps_body/shade/shade_flat_l", "caps_body/shade/shade_flat_r");
    }

    /**
     * M caps and L caps share this model; both place the "m" logo.
     */
    public static ModelPart modelMCaps(ItemStack item, int layer) { return hat(layer, "m_caps_hat/hh", "m"); }

    public static ModelPart modelLog(int layer) { return hat(layer, "log_hat/hh"); }

    public static ModelPart modelCatHat(int layer) { return hat(layer, "cat_hat/hh"); }

    public static ModelPart modelChefHat(int layer) { return hat(layer, "chef_hat/hh"); }

    public static ModelPart modelConductorsHat(int layer) { return hat(layer, "conductors_hat/hh"); }

    public static ModelPart modelCowboyHat(int layer) { return hat(layer, "cowboy_hat/hh"); }

    public static ModelPart modelDragonHat(int layer) { return hat(layer, "dragon_hat/hh"); }

    public static ModelPart modelDwarvenHelmet(int layer) { return hat(layer, "dwarven_helmet/hh/base", "facemask1", "facemask2"); }

    public static ModelPart modelHardHat(int layer) { return hat(layer, "hard_hat/hh"); }

    public static ModelPart modelKnightHelm(int layer) { return hat(layer, "knights_helmet/hh"); }

    public static ModelPart modelSunGlasses(ItemStack item, int layer) { return hat(layer, "sun_glasses_hat/hh"); }

    public static ModelPart modelGlasses(ItemStack item, int layer) { return hat(layer, "shades_glasses_hat/hh"); }

    public static ModelPart modelSmoresHat(int layer) { return hat(layer, "smores_hat/hh"); }

    public static ModelPart modelSombreroHat(int layer) { return hat(layer, "sombrero_hat/hh"); }

    public static ModelPart modelStaffCaps(ItemStack item, int layer) { return hat(layer, "staff_caps/hh", "logo"); }

    public static ModelPart modelStrawHat(int layer) { return hat(layer, "straw_hat/hh"); }

    /**
     * One face and mouth pair per pumpkin variant 0 to 6; HatModelGetter shows one pair.
     */
    public static ModelPart modelPumpkin(int layer) {
        return hat(layer, "pumpkin_hat/hh/bone", "face", "mouth", "face1", "mouth1", "face2", "mouth2", "face3", "mouth3",
                "face4", "mouth4", "face5", "mouth5", "face6", "mouth6");
    }

    public static ModelPart modelPanda(int layer) { return hat(layer, "panda_hat/hh/skull/face_details", "tongue", "no_smile", "slime", "brows"); }

    public static ModelPart modelNewPirateHat(int layer) { return hat(layer, "new_pirate_hat/hh"); }

    public static ModelPart modelPirateHat(int layer) { return hat(layer, "pirate_hat/hh"); }

    public static ModelPart modelTechnoCrown(int layer) { return hat(layer, "technoblade_crown/hh", "all_stones"); }

    public static ModelPart modelWolfHat(int layer) { return hat(layer, "wolf_hat/hh"); }

    public static ModelPart modelHeadPhones(int layer) { return hat(layer, "headphones_hat/hh/base", "mic"); }

    public static ModelPart modelFedora(int layer) { return hat(layer, "fedora_hat/hh"); }

    public static ModelPart modelMask(int layer) { return hat(layer, "mask_hat/hh/base", "facemask1", "facemask2", "facemask3"); }

    public static ModelPart modelWitchHat(ItemStack item, int layer) { return hat(layer, "witch_hat/hh"); }

    public static ModelPart modelSheriff(int layer) { return hat(layer, "sheriff_hat/hh/base", "logo"); }

    /**
     * The beard sits beside "hh", so it keeps its size when the hat is resized.
     */
    public static ModelPart modelSantaHat(int layer) { return hat(layer, "santa_hat", "hh", "beard"); }

    public static ModelPart modelPaperHat(int layer) { return hat(layer, "paper_hat/hh"); }

    public static ModelPart modelKrakenHat(int layer) { return hat(layer, "kraken_hat/hh"); }

    public static ModelPart modelKnightHelmBlue(ItemStack item, int layer) { return hat(layer, "knights_helmet_blue/hh"); }

    public static ModelPart modelKnightHelmRed(ItemStack item, int layer) { return hat(layer, "knights_helmet_red/hh"); }

    public static ModelPart modelCatBeanie(int layer) {
        return hat(layer, "cat_beanie", "toung", "ear_ring_left", "ear_ring_right", "eyes/right_eye", "eyes/left_eye");
    }

    // The new hat, samurai helmet and beanie hang "hh" straight under "head".
    public static ModelPart modelNewHat(int layer) { return hat(layer, "hh/base", "hat_body", "belt", "feather"); }

    public static ModelPart modelSamuraiHat(ItemStack item, int layer) { return hat(layer, "hh", "decor"); }

    public static ModelPart modelLilithHorns(int layer) { return hat(layer, "lilith_horns/hh"); }

    public static ModelPart modelChristmasTree(int layer) { return hat(layer, "christmas_tree_hat/hh"); }

    public static ModelPart modelBeanie(int layer) { return hat(layer, "hh", "ball"); }

    public static ModelPart modelDefaultHatModel(int layer) { return hat(layer, "hat_model/hh"); }

    // Decorations: ItemBER draws head/hat (the nose: head) with its own texture.
    public static ModelPart hatExtraPartRibbon() { return hat(0, "hat"); }

    public static ModelPart hatExtraPartRose() { return hat(0, "hat"); }

    public static ModelPart hatExtraPartHorn() { return hat(0, "hat"); }

    public static ModelPart hatPriceTag() {
        return hat(0, "hat/hat_part/tag", "tag_1", "tag_2", "tag_3", "tag_4", "pin_1", "pin_2", "pin_3",
                "string_1", "string_2", "string_3", "string_4");
    }

    public static ModelPart hatExtraNose() { return hat(0, "nose"); }

    /**
     * Bakes a humanoid root whose head holds base and base/leaf for every leaf. Paths are split on
     * "/", and a part shared by several paths is made once.
     */
    private static ModelPart hat(int layer, String base, String... leaves) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        Map<String, PartDefinition> parts = new HashMap<>();

        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
            parts.put(name, root.m_171599_(name, CubeListBuilder.m_171558_(), PartPose.f_171404_));
        }

        // Index -1 is the base itself, then one path per leaf.
        for (int i = -1; i < leaves.length; i++) {
            String key = "head";
            for (String name : (i < 0 ? base : base + "/" + leaves[i]).split("/")) {
                PartDefinition parent = parts.get(key);
                key += "/" + name;
                if (!parts.containsKey(key)) {
                    parts.put(key, parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(0, layer * 32)
                            .m_171488_(-1.0F, -10.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(layer * 0.25F)), PartPose.f_171404_));
                }
            }
        }

        return LayerDefinition.m_171565_(mesh, 64, 64).m_171564_();
    }
}
