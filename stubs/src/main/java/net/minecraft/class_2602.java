// Stand-in for Minecraft's ClientPlayPacketListener: what handles the packets a client receives.
package net.minecraft;

public interface class_2602 {
}
