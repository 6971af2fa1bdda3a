package net.prinetia.hatsandstuff.example;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.prinetia.hatsandstuff.Main;
import net.prinetia.hatsandstuff.init.BlockInit;
import net.prinetia.hatsandstuff.init.ItemInit;
import net.prinetia.hatsandstuff.objects.blocks.MirrorBlock;

/**
 * The mod's start on the stand-in host (see README). {@link #load()} does Forge's part of loading
 * the mod; {@link #main} then plays one short session through the mod's own classes.
 */
public final class Example {
    /** The registries in the order Forge fires their register events. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES,
            ForgeRegistries.Keys.MENU_TYPES, ForgeRegistries.Keys.RECIPE_TYPES, ForgeRegistries.Keys.RECIPE_SERIALIZERS,
            ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, Registries.f_279569_);

    /** The recipes of the mod's data pack by id, as the game's recipe manager holds them. */
    public static final Map<ResourceLocation, Recipe<?>> RECIPES = new HashMap<>();

    private static boolean loaded;

    private Example() {
    }

    /**
     * Constructs the mod on the mod bus, registers its event subscriber classes, fires the registry
     * events and client setup, and gives the client a level and a player. Forge loads a mod once,
     * so later calls do nothing.
     */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new Main();
        for (Class<?> subscriber : Main.class.getDeclaredClasses()) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && Arrays.asList(annotation.value()).contains(FMLEnvironment.dist)) {
                annotation.bus().bus().get().register(subscriber);
            }
        }
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(key));
        }
        modBus.post(new FMLClientSetupEvent());
        loadRecipes();

        Level level = new Level(false);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.setLevel(new ClientLevel(level));
        minecraft.f_91074_ = new LocalPlayer(level, "HatOwner");
        level.m_7967_(minecraft.f_91074_);
    }

    /** Reads each file of data/hatsandstuff/recipes through the serializer its "type" names, as the recipe manager does. */
    private static void loadRecipes() {
        try (Stream<Path> files = Files.list(Path.of(Example.class.getResource("/data/" + Main.MODID + "/recipes").toURI()))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                ResourceLocation id = Main.res(file.getFileName().toString().replace(".json", ""));
                RECIPES.put(id, ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(GsonHelper.m_13906_(json, "type"))).m_6729_(id, json));
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        load();
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        Level level = player.m_9236_();
        System.out.println("Loaded " + Main.MODID + ": " + ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> ForgeRegistries.ITEMS.getKey(item).m_135827_().equals(Main.MODID)).count() + " items");

        // Put a hat on and stand a mirror facing north in front of the player.
        player.setPos(0.5, 64, 0.5);
        player.m_8061_(EquipmentSlot.HEAD, new ItemStack(ItemInit.PIRATE_HAT.get()));
        BlockPos pos = new BlockPos(0, 64, 2);
        BlockState lower = BlockInit.MIRROR.get().m_49966_().m_61124_(MirrorBlock.FACING, Direction.NORTH);
        level.m_7731_(pos, lower, 3);
        lower.m_60734_().m_6402_(level, pos, lower, player, new ItemStack(BlockInit.MIRROR.get()));
        System.out.println("Mirror: " + level.m_8055_(pos).m_61143_(MirrorBlock.TYPE) + " at " + pos.m_123342_()
                + ", " + level.m_8055_(pos.m_7494_()).m_61143_(MirrorBlock.TYPE) + " above");

        // Use its front face: the server opens the menu and the client shows the mirror's screen.
        lower.m_60734_().m_6227_(lower, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 64.5, 2.0), Direction.SOUTH, pos, false));
        System.out.println("Screen: " + minecraft.f_91080_.getClass().getSimpleName());

        // Click "size +" twice and "up" once.
        int i = (minecraft.f_91080_.f_96543_ - 176) / 2;
        int j = (minecraft.f_91080_.f_96544_ - 166) / 2;
        minecraft.f_91080_.m_6375_(i + 20, j + 14, 0);
        minecraft.f_91080_.m_6375_(i + 20, j + 14, 0);
        minecraft.f_91080_.m_6375_(i + 10, j + 24, 0);

        ItemStack hat = player.m_6844_(EquipmentSlot.HEAD);
        System.out.println("Hat: " + hat.m_41720_() + " " + hat.m_41783_());
        // Shift held shows the hat's adjustments in its tooltip.
        minecraft.m_91268_().setKeyDown(340, true);
        List<Component> tooltip = new ArrayList<>();
        hat.m_41720_().m_7373_(hat, level, tooltip, TooltipFlag.NORMAL);
        tooltip.forEach(line -> System.out.println("  " + line.getString()));
    }
}
