// Stand-in for Minecraft's net.minecraft.client.model.HumanoidModel (plain; see README).
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** A humanoid from a root with the children head, hat, body, right_arm, left_arm, right_leg, left_leg. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat;
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        parts = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg").stream().map(root::m_171324_).toList();
        head = parts.get(0);
        hat = parts.get(1);
    }

    /** Plain: only the head (and hat) follow the look, in degrees. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = hat.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = hat.xRot = (float) Math.toRadians(headPitch);
    }

    /** Draws the seven parts in order. */
    @Override
    public void m_7695_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : parts) p.m_104306_(ps, vc, light, overlay, r, g, b, a);
    }
}
