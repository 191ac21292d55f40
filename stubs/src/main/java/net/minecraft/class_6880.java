// Stand-in for Minecraft's RegistryEntry (Holder): a reference to a registered value.
package net.minecraft;

@FunctionalInterface
public interface class_6880<T> {

    T comp_349();
}
