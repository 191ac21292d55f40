// Stand-in for Minecraft's Vec3d (Vec3): a position or a velocity.
package net.minecraft;

public record class_243(double x, double y, double z) {

    public static final class_243 field_1353 = new class_243(0, 0, 0);

    public class_243 add(class_243 other) {
        return new class_243(x + other.x, y + other.y, z + other.z);
    }

    public class_243 subtract(class_243 other) {
        return new class_243(x - other.x, y - other.y, z - other.z);
    }

    public class_243 multiply(double factor) {
        return new class_243(x * factor, y * factor, z * factor);
    }

    public double squaredDistanceTo(class_243 other) {
        class_243 d = subtract(other);
        return d.x * d.x + d.y * d.y + d.z * d.z;
    }
}
