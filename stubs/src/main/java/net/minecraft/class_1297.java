// Stand-in for Minecraft's Entity: something in a world with an id, a position and a velocity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {

    private static int nextId = 1;

    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    protected final class_1937 world;
    public int field_6012;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private boolean sneaking;
    private class_5819 random = class_5819.method_43047();

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public abstract class_2561 method_5477();

    public class_1937 method_73183() {
        return world;
    }

    public class_5819 method_59922() {
        return random;
    }

    /** Gives the entity a chosen random source, e.g. to script dice. */
    public void setRandom(class_5819 random) {
        this.random = random;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public class_243 getPos() {
        return pos;
    }

    public void setPos(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /**
     * Every kind of entity gets a 0.6 by 1.8 box here, while the game sizes the box by entity
     * type.
     */
    public class_238 method_5829() {
        return new class_238(pos.x() - 0.3, pos.y(), pos.z() - 0.3, pos.x() + 0.3, pos.y() + 1.8, pos.z() + 0.3);
    }

    public double method_5858(class_1297 other) {
        return pos.squaredDistanceTo(other.pos);
    }

    public boolean method_24516(class_1297 other, double radius) {
        return method_5858(other) < radius * radius;
    }

    /** One game tick: the entity ages and moves by its velocity. */
    public void method_5773() {
        field_6012++;
        pos = pos.add(velocity);
    }

    protected void method_5652(class_11372 output) {
    }

    protected void method_5749(class_11368 input) {
    }

    /** Writes the entity's save data: its UUID, position, then what its kind adds. */
    public final void save(class_11372 output) {
        output.method_71469("UUID", uuid.toString());
        // Saved as one comma-joined string here; the game saves Pos as a list of three doubles.
        output.method_71469("Pos", pos.x() + "," + pos.y() + "," + pos.z());
        method_5652(output);
    }

    /** Reads save data written by {@link #save}. */
    public final void load(class_11368 input) {
        input.method_71441("UUID").ifPresent(s -> uuid = UUID.fromString(s));
        input.method_71441("Pos").ifPresent(s -> {
            String[] xyz = s.split(",");
            setPos(Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]));
        });
        method_5749(input);
    }
}
