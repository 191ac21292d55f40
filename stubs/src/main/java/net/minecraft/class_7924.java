// Stand-in for Minecraft's RegistryKeys (Registries): the keys of the block and item registries.
package net.minecraft;

public final class class_7924 {

    public static final class_5321<class_2378<class_2248>> field_41254 =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1792>> field_41197 =
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "item"));

    private class_7924() {}
}
