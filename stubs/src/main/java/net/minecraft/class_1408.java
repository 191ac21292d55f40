// Stand-in for Minecraft's EntityNavigation (PathNavigation): walks its entity towards a target.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {

    private static final double SPEED = 0.1;

    private final class_1297 entity;
    private @Nullable class_243 target;

    public class_1408(class_1297 entity) {
        this.entity = entity;
    }

    public void startMovingTo(double x, double y, double z) {
        target = new class_243(x, y, z);
    }

    public void method_6340() {
        target = null;
    }

    /** Sets the entity's velocity towards the target, or stops it there. */
    public void tick() {
        if (target == null) return;
        class_243 toTarget = target.subtract(entity.getPos());
        double distance = Math.sqrt(toTarget.squaredDistanceTo(class_243.field_1353));
        if (distance <= SPEED) {
            entity.setPos(target.x(), target.y(), target.z());
            entity.method_18799(class_243.field_1353);
            target = null;
        } else {
            entity.method_18799(toTarget.multiply(SPEED / distance));
        }
    }
}
