package net.prinetia.hatsandstuff.client.renderer.item;

import static net.minecraft.world.item.ItemDisplayContext.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.client.renderer.models.hats.HatModel;
import net.prinetia.hatsandstuff.client.renderer.models.hats.HatModelGetter;
import net.prinetia.hatsandstuff.example.Example;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Hats drawn through the renderer their item hands out (ItemBER). */
class ItemBERTest {
    private static final String HATS = "hatsandstuff:textures/models/hats/";

    @BeforeAll
    static void load() {
        Example.load();
    }

    /** A stack with the tag's key/value pairs. */
    private static ItemStack hat(Item item, Object... kv) {
        ItemStack stack = new ItemStack(item);
        for (int i = 0; i < kv.length; i += 2) {
            CompoundTag tag = stack.m_41784_();
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof Integer n) tag.m_128405_(k, n);
            else if (v instanceof Float f) tag.m_128350_(k, f);
            else if (v instanceof UUID u) tag.m_128362_(k, u);
            else if (v instanceof CompoundTag t) tag.m_128365_(k, t);
            else tag.m_128359_(k, (String) v);
        }
        return stack;
    }

    /** Draws as the game does: through the item's custom renderer, into fresh buffers. */
    private static MultiBufferSource.BufferSource draw(ItemStack stack, ItemDisplayContext context) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer().m_108829_(stack, context, new PoseStack(), buffers, 0xF000F0, 0);
        return buffers;
    }

    private static List<Vertex> drawn(String texture, ItemStack stack, ItemDisplayContext context) {
        return draw(stack, context).vertices(new ResourceLocation(HATS + texture + ".png"));
    }

    /** The chef hat (no branch of its own when worn). */
    private static List<Vertex> chef(ItemDisplayContext context, Object... kv) {
        return drawn("chef_hat", hat(ItemInit.CHEF_HAT.get(), kv), context);
    }

    private static void assertTint(int rgb, List<Vertex> vertices) {
        for (Vertex v : vertices) {
            assertEquals(List.of((rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f, 1f),
                    List.of(v.red(), v.green(), v.blue(), v.alpha()));
        }
    }

    private static Vector3f at(Vertex v) {
        return new Vector3f(v.x(), v.y(), v.z());
    }

    private static void assertMoved(List<Vertex> from, List<Vertex> to, UnaryOperator<Vector3f> move) {
        assertEquals(from.size(), to.size());
        for (int i = 0; i < from.size(); i++) {
            assertTrue(move.apply(at(from.get(i))).distance(at(to.get(i))) < 1e-4f, "vertex " + i + " " + to.get(i));
        }
    }

    /** A half turn through (0.5, 0, 0.5) by the signs. */
    private static UnaryOperator<Vector3f> turn(float x, float y, float z) {
        return v -> v.sub(0.5f, 0, 0.5f).mul(x, y, z).add(0.5f, 0, 0.5f);
    }

    /** The first box's diagonal. */
    private static float diagonal(List<Vertex> v) {
        return at(v.get(0)).distance(at(v.get(7)));
    }

    @Test
    void everyHatIsDrawnInEveryContextIntoItsTextureWithItsTint() {
        List<Item> hats = ItemInit.ITEMS.getEntries().stream().map(RegistryObject::get)
                .filter(RenderHatItemBER.class::isInstance).toList();
        assertEquals(42, hats.size());
        ItemDisplayContext[] contexts = {GUI, GROUND, HEAD, FIXED, FIXED};
        for (Item item : hats) {
            String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
            String texture = HATS + switch (path) {
                case "cat_hat" -> "entity/siamese";
                case "wolf_hat" -> "entity/wolf_angry";
                case "kraken_hat" -> "wip";
                case "cat_beanie", "christmas_tree_hat", "beanie" -> "winter_theme/" + path;
                default -> path;
            } + ".png";
            for (int c = 0; c < contexts.length; c++) {
                // Framed as an item frame (render_type 0) or an armor stand (1) leaves it.
                ItemStack stack = hat(item, "RGB_String", "1193046", "catName", "Siamese", "wolfName", "WOLF_ANGRY", "render_type", c - 3f);
                MultiBufferSource.BufferSource buffers = draw(stack, contexts[c]);
                List<Vertex> vertices = buffers.vertices(new ResourceLocation(texture));
                assertEquals(1, buffers.buffers.size(), path + c);
                assertTrue(!vertices.isEmpty() && vertices.size() % 2 == 0, path + c);
                // Layer 0 takes RGB_String; layer 1 is untinted but for the samurai helmet.
                assertTint(0x123456, vertices.subList(0, vertices.size() / 2));
                assertTint(item == ItemInit.SAMURAI_HELMET.get() ? 0x123456 : 0xFFFFFF, vertices.subList(vertices.size() / 2, vertices.size()));
            }
        }
    }

    @Test
    void tintIsTheHatsDefaultOrTheJebHueOfTheGameTime() {
        assertTint(0x5A361D, drawn("bat_hat", hat(ItemInit.BAT_HAT.get()), HEAD).subList(0, 8));
        assertTint(0x068CFF, drawn("blue_caps_hat", hat(ItemInit.BLUE_CAPS_HAT.get()), GROUND).subList(0, 8));
        assertTint(0xFFFFFF, chef(HEAD));
        // The cat hat without a tag, or with a name not listed, wears the all_black texture.
        assertEquals(32, drawn("entity/all_black", hat(ItemInit.CAT_HAT.get(), "catName", "tiger"), HEAD).size());

        // "jeb_" beats RGB_String; the hue is (game time % 100) / 100 of the client level.
        Level level = Minecraft.m_91087_().f_91073_;
        long time = level.m_46467_();
        ItemStack jeb = hat(ItemInit.CHEF_HAT.get(), "RGB_String", "1193046").m_41714_(Component.m_237113_("jeb_"));
        level.setGameTime(12350);
        assertTint(0x00FFFF, drawn("chef_hat", jeb, HEAD).subList(0, 8));
        level.setGameTime(200);
        assertTint(0xFF0000, drawn("chef_hat", jeb, HEAD).subList(0, 8));
        level.setGameTime(time);
    }

    @Test
    void adjustmentsMoveTurnAndScaleWhatIsDrawnAsTheContextSays() {
        List<Vertex> worn = chef(HEAD);
        // Worn: LR, FB move 0.1 pixel a step (x 2.1, turned over X); Pos 0.1 up and as many pixels;
        // Size scales from 0.65 (base -7) by 0.05 a step about the pivot (0.5, 1.68, 0.5).
        assertMoved(worn, chef(HEAD, "LR", 10, "FB", -10, "Pos", 10, "Size", 7),
                v -> v.sub(0.5f, 1.68f, 0.5f).div(0.65f).add(0.5f + 0.13125f, 1.68f + 0.86875f, 0.5f + 0.13125f));
        // Each tilt turns the hat about its own axis, in degrees of any sign.
        assertMoved(worn, chef(HEAD, "TiltX", 180), turn(1, -1, -1));
        assertMoved(worn, chef(HEAD, "TiltY", -180), turn(-1, 1, -1));
        assertMoved(worn, chef(HEAD, "TiltZ", 540), turn(-1, -1, 1));

        // On an armor stand the framed hat is posed as worn, tilt included.
        assertMoved(worn, chef(FIXED, "render_type", 1f), v -> v);
        assertMoved(worn, chef(FIXED, "render_type", 1f, "TiltY", 180), turn(-1, 1, -1));
        // In an item frame it ignores the tilt and is drawn 5.1 / 2.1 times larger.
        List<Vertex> framed = chef(FIXED, "render_type", 0f);
        assertMoved(framed, chef(FIXED, "render_type", 0f, "TiltY", 180), v -> v);
        assertEquals(5.1f / 2.1f, diagonal(framed) / diagonal(worn), 1e-4f);
        // As an icon or on the ground no adjustment counts.
        assertMoved(chef(GUI), chef(GUI, "LR", 3, "FB", 3, "Pos", 3, "Size", 3, "TiltX", 30, "TiltY", 30, "TiltZ", 30), v -> v);
        assertMoved(chef(GROUND), chef(GUI), v -> v);

        // The worn santa hat moves and sizes its "hh" only: the hat part and the beard stay.
        Item santa = ItemInit.SANTA_HAT.get();
        List<Vertex> plain = drawn("santa_hat", hat(santa, "Decoration", "02000"), HEAD);
        List<Vertex> moved = drawn("santa_hat", hat(santa, "Decoration", "02000", "LR", 10, "Size", 7), HEAD);
        assertMoved(plain.subList(0, 8), moved.subList(0, 8), v -> v);
        assertMoved(plain.subList(16, 24), moved.subList(16, 24), v -> v);
        assertEquals(1 / 0.65f, diagonal(moved.subList(8, 16)) / diagonal(plain.subList(8, 16)), 1e-4f);
    }

    /** The model's head after the variant rules ran for the stack, as ItemBER does. */
    private static ModelPart variant(ItemStack stack, ModelPart root) {
        HatModelGetter.hatModelPartAdvGetter(stack, new HatModelGetter(root, stack).pRoot);
        return root.m_171324_("head");
    }

    private static ModelPart part(ModelPart part, String path) {
        for (String name : path.split("/")) part = part.m_171324_(name);
        return part;
    }

    /** The last names of the shown paths. */
    private static String shown(ModelPart head, String parent, String... names) {
        return Arrays.stream(names).filter(n -> part(head, parent + "/" + n).f_104207_)
                .map(n -> n.substring(n.lastIndexOf('/') + 1)).collect(Collectors.joining(" "));
    }

    @Test
    void variantsShowAndHideParts() {
        String s = "caps_body/shade/shade_";
        String[] caps = {"back", "open_back", "red_feather_l", "red_feather_r", s + "down_l", s + "down_r", s + "up_l", s + "up_r", s + "flat_l", s + "flat_r"};
        Item blue = ItemInit.BLUE_CAPS_HAT.get();
        // Without a UUID: closed back, flat shades. UUID digits 1-6 set a key; 0, 7-9 and letters do not.
        assertEquals("back shade_flat_l shade_flat_r", shown(variant(hat(blue), HatModel.modelBlueCap(0)), "blue_caps_hat/hh", caps));
        assertEquals("open_back shade_up_r shade_flat_l", shown(variant(hat(blue, "UUID", new UUID(0x5a9f3000_00000000L, 0)),
                HatModel.modelBlueCap(1)), "blue_caps_hat/hh", caps));
        // A shade down beats its up key; keys 5 and 6 the feathers.
        assertEquals("open_back red_feather_l red_feather_r shade_down_l shade_flat_r", shown(variant(
                hat(blue, "UUID", new UUID(0x12010120_00000000L, 0)), HatModel.modelBlueCap(0)), "blue_caps_hat/hh", caps));

        // One pumpkin face and mouth by pumpkinName; an unknown name shows the first.
        String[] faces = {"face", "mouth", "face1", "mouth1", "face2", "mouth2", "face3", "mouth3", "face4", "mouth4", "face5", "mouth5", "face6", "mouth6"};
        Item pumpkin = ItemInit.PUMPKIN.get();
        assertEquals("face3 mouth3", shown(variant(hat(pumpkin, "pumpkinName", "pumpkin3"), HatModel.modelPumpkin(1)), "pumpkin_hat/hh/bone", faces));
        assertEquals("face mouth", shown(variant(hat(pumpkin, "pumpkinName", "pumpkin9"), HatModel.modelPumpkin(0)), "pumpkin_hat/hh/bone", faces));

        // Drawn: the santa beard (a box a layer) shows for Decoration digit 1 of 2.
        Item santa = ItemInit.SANTA_HAT.get();
        assertEquals(32, drawn("santa_hat", hat(santa), HEAD).size());
        assertEquals(32, drawn("santa_hat", hat(santa, "Decoration", "010"), GUI).size());
        assertEquals(48, drawn("santa_hat", hat(santa, "Decoration", "020"), GUI).size());
    }

    /** Vertices drawn with the ribbon, rose, nose (santa hat), horn and price tag textures. */
    private static String extras(ItemStack stack, ItemDisplayContext context) {
        MultiBufferSource.BufferSource buffers = draw(stack, context);
        return Arrays.stream(new String[]{"bow_ribbon", "rose_decor", "santa_hat", "hat_horn", "price_tag"})
                .map(t -> String.valueOf(buffers.vertices(new ResourceLocation(HATS + t + ".png")).size())).collect(Collectors.joining(" "));
    }

    @Test
    void decorationsAndThePriceTagAppearOnlyWhenTheirKeysSay() {
        Item chef = ItemInit.CHEF_HAT.get();
        // Digit 0: 1 ribbon, 2 nose; 1: 1 rose; 4 (of five only): 1 two horns; 4 is every one.
        String[][] rows = {{"00000", "0 0 0 0 0"}, {"10000", "8 0 0 0 0"}, {"20000", "0 0 8 0 0"}, {"01000", "0 8 0 0 0"},
                {"00001", "0 0 0 16 0"}, {"000010", "0 0 0 0 0"}, {"44444", "8 8 8 16 0"}};
        for (String[] row : rows) {
            assertEquals(row[1], extras(hat(chef, "Decoration", row[0]), HEAD), row[0]);
        }
        // Digit 4 of 9 (or 4) hides the tinted layer of the hat.
        List<Vertex> hidden = chef(HEAD, "Decoration", "00009", "RGB_String", "1193046");
        assertTrue(!hidden.isEmpty() && hidden.size() < 32);
        assertTint(0xFFFFFF, hidden);

        // For sale: the price tag (three anchors, two of eleven leaves) in every context but the GUI.
        for (ItemDisplayContext context : ItemDisplayContext.values()) {
            assertEquals(context == GUI ? "0 0 0 0 0" : "0 0 0 0 40", extras(hat(chef, "HatDisplay", new CompoundTag(), "render_type", 1f), context));
        }

        // priceTag picks the leaves by the tag type, the pin flag, and for type 2 the frame kind.
        ItemBER renderer = (ItemBER) IClientItemExtensions.of(chef).getCustomRenderer();
        ModelPart tag = HatModel.hatPriceTag().m_171324_("head").m_171324_("hat");
        String[] leaves = {"tag_1", "tag_2", "tag_3", "tag_4", "pin_1", "pin_2", "pin_3", "string_1", "string_2", "string_3", "string_4"};
        Object[][] cases = {{true, 0, HEAD, 0f, "tag_1 pin_1"}, {true, 1, GROUND, 0f, "tag_1 string_3"},
                {true, 2, FIXED, 0f, "tag_3 string_4"}, {true, 2, FIXED, 1f, "tag_2 string_4"}, {false, 2, HEAD, 1f, "tag_1 string_1"},
                {true, 3, HEAD, 0f, "tag_2 string_2"}, {true, 5, FIXED, 1f, "tag_1 pin_3"},
                {false, 6, HEAD, 0f, "tag_4 pin_1"}};
        for (Object[] c : cases) {
            renderer.priceTag(tag, (Boolean) c[0], (Integer) c[1], (ItemDisplayContext) c[2], (Float) c[3]);
            assertEquals(c[4], shown(tag, "hat_part/tag", leaves), Arrays.toString(c));
        }
    }
}
