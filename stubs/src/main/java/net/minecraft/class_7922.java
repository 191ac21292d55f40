// Stand-in for Minecraft's DefaultedRegistry: the kind of registry blocks and items live in.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
