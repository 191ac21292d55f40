// Stand-in for Minecraft's Packet, typed by the listener that handles it.
package net.minecraft;

public interface class_2596<T extends class_2602> {
}
