// Stand-in for Minecraft's Items: the items the mod names, and the two a farmer villager trades in.
package net.minecraft;

public final class class_1802 {

    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_27063 = register("amethyst_shard");
    /** Named plainly: the mod does not name them; the stand-in's villagers trade them. */
    public static final class_1792 WHEAT = register("wheat");
    public static final class_1792 BREAD = register("bread");

    private class_1802() {}

    private static class_1792 register(String name) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name));
        return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
    }
}
