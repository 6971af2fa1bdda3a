/*
 * Declares the mod's items in one Forge deferred register under the hatsandstuff namespace, so
 * each entry is built by its supplier when the item registry event fires rather than when the
 * class loads. Most entries are wearable hats built as RenderHatItemBER with m_41487_(1). A few
 * are crafting or utility items built as plain Item or HatCraftingCoreItem. The static register
 * method must be given the mod event bus during mod setup, and each RegistryObject field resolves
 * through get() only after that event has run.
 */
package net.prinetia.hatsandstuff.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.prinetia.hatsandstuff.objects.items.HatCraftingCoreItem;
import net.prinetia.hatsandstuff.objects.items.RenderHatItemBER;

/**
 * All state is static: the register and the handles it returns, which other code reads with get()
 * once registration has happened.
 */
public class ItemInit {
    /**
     * The string is the namespace, so each name below becomes an id such as hatsandstuff:bat_hat.
     * Worlds, recipes and model files refer to items by these ids, so changing one orphans items
     * already saved under the old id.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "hatsandstuff");
    /**
     * Pattern followed by each hat: the supplier builds a fresh RenderHatItemBER with m_41487_(1),
     * and the deferred register calls it during registration and keeps the instance behind the
     * returned handle.
     */
    public static final RegistryObject<RenderHatItemBER> BAT_HAT = ITEMS.register("bat_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> BLUE_CAPS_HAT = ITEMS.register("blue_caps_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> CHEF_HAT = ITEMS.register("chef_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> CONDUCTORS_HAT = ITEMS.register("conductors_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> COWBOY_HAT = ITEMS.register("cowboy_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> CAT_HAT = ITEMS.register("cat_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    /**
     * The field name DRAGON and the id dragon_hat differ; only the id string is registered, and
     * the field name is just the Java handle.
     */
    public static final RegistryObject<RenderHatItemBER> DRAGON = ITEMS.register("dragon_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> DWARVEN_HELMET = ITEMS.register("dwarven_helmet", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> HARD_HAT = ITEMS.register("hard_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> KNIGHTS_HELMET = ITEMS.register("knights_helmet", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> SHADES_GLASSES = ITEMS.register("shades_glasses_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    /**
     * Only entry whose properties get a further m_41486_() call after m_41487_(1); the calls chain
     * because each returns an Item.Properties.
     */
    public static final RegistryObject<RenderHatItemBER> SMORES_HAT = ITEMS.register("smores_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1).m_41486_()));
    public static final RegistryObject<RenderHatItemBER> MASK = ITEMS.register("mask_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> SOMBRERO_HAT = ITEMS.register("sombrero_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> PANDA_HAT = ITEMS.register("panda_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> PIRATE_HAT = ITEMS.register("pirate_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> NEW_PIRATE_HAT = ITEMS.register("new_pirate_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> TECHNOBLADE_CROWN = ITEMS.register("technoblade_crown", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> WOLF_HAT = ITEMS.register("wolf_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> HEADPHONES = ITEMS.register("headphones_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    /**
     * Plain Item with no behaviour of its own, given m_41487_(64) instead of 1. It and the
     * crafting core below are the only two entries with 64.
     */
    public static final RegistryObject<Item> INCOMPLETE_HAT_CORE = ITEMS.register("incomplete_hat_core", () -> new Item(new Item.Properties().m_41487_(64)));
    /**
     * Uses its own HatCraftingCoreItem class rather than a plain Item, with the same 64 as the
     * incomplete core.
     */
    public static final RegistryObject<HatCraftingCoreItem> HAT_CRAFTING_CORE = ITEMS.register("hat_crafting_core", () -> new HatCraftingCoreItem(new Item.Properties().m_41487_(64)));
    public static final RegistryObject<RenderHatItemBER> M_CAPS = ITEMS.register("m_caps_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> L_CAPS = ITEMS.register("l_caps_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> SUN_GLASSES = ITEMS.register("sun_glasses_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> FREDDY = ITEMS.register("freddy_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> PUMPKIN = ITEMS.register("pumpkin_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> LOG = ITEMS.register("log_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> STRAW_HAT = ITEMS.register("straw_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> FEDORA = ITEMS.register("fedora_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    /**
     * The id staff_caps has no _hat suffix, like dwarven_helmet, cat_beanie and beanie. Ids follow
     * no fixed pattern, so look them up here rather than deriving them from field names.
     */
    public static final RegistryObject<RenderHatItemBER> STAFF_CAPS = ITEMS.register("staff_caps", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> WITCH_HAT = ITEMS.register("witch_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> SHERIFF_HAT = ITEMS.register("sheriff_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> SANTA_HAT = ITEMS.register("santa_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    /**
     * MYSTERY_ITEM and BOW_RIBBON_ITEM are plain Items with m_41487_(1), not hat renderers. The id
     * mystery_item is separate from the mystery_item_use recipe serializer id in RecipeInit.
     */
    public static final RegistryObject<Item> MYSTERY_ITEM = ITEMS.register("mystery_item", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> BOW_RIBBON_ITEM = ITEMS.register("bow_ribbon", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> PAPER_HAT = ITEMS.register("paper_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> KRAKEN_HAT = ITEMS.register("kraken_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> KNIGHTS_HELMET_RED = ITEMS.register("knights_helmet_red", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> KNIGHTS_HELMET_BLUE = ITEMS.register("knights_helmet_blue", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> CAT_BEANIE = ITEMS.register("cat_beanie", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> NEW_HAT = ITEMS.register("new_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> SAMURAI_HELMET = ITEMS.register("samurai_helmet", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> LILITH_HORNS = ITEMS.register("lilith_horns", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> CHRISTMAS_TREE_HAT = ITEMS.register("christmas_tree_hat", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<RenderHatItemBER> BEANIE = ITEMS.register("beanie", () -> new RenderHatItemBER(new Item.Properties().m_41487_(1)));

    /**
     * Attaches the register's listener to the given bus. It must be the mod event bus and must be
     * called during mod construction, before the registry event; otherwise none of the suppliers
     * above run and every get() on these fields fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
