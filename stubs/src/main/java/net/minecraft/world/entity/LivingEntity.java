// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (plain; see README).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float f_20883_, f_20885_, f_20886_;
    public boolean f_20911_;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    public LivingEntity(Level level) { super(level); }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    /** Slot an item is worn in: Forge's item hook, then Equipable, else the main hand. */
    public static EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        EquipmentSlot s = stack.m_41720_().getEquipmentSlot(stack);
        return s != null ? s : stack.m_41720_() instanceof Equipable e ? e.m_40402_() : EquipmentSlot.MAINHAND;
    }

    /** Keeps the stronger (then longer) of an old and a new instance; true if the new one was kept. */
    public final boolean m_7292_(MobEffectInstance e) {
        MobEffectInstance old = effects.get(e.getEffect());
        // Replaces the whole instance, with no canBeAffected check, no hidden weaker effect and no
        // event, unlike Minecraft's addEffect.
        if (old != null && (old.getAmplifier() > e.getAmplifier() || old.getAmplifier() == e.getAmplifier() && old.getDuration() >= e.getDuration())) return false;
        effects.put(e.getEffect(), e);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    @Nullable public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }
    public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }

    public void m_6672_(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (!s.m_41619_() && !isUsingItem()) { useItem = s; useItemRemaining = s.getUseDuration(); usedHand = hand; }
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public void stopUsingItem() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }

    /** Also counts down effects and the item in use, which finishes when its ticks run out. */
    @Override public void tick() {
        super.tick();
        f_20886_ = f_20885_;
        // Drops effects that have run out and nothing more, unlike Minecraft, which also applies
        // each effect's tick to the entity and runs its removal hooks.
        effects.values().removeIf(e -> !e.tick());
        if (isUsingItem() && --useItemRemaining == 0) {
            m_21008_(usedHand, useItem.finishUsingItem(m_9236_(), this));
            stopUsingItem();
        }
    }
}
