// Stand-in for Minecraft's KeyInput (KeyEvent): a key press, by GLFW key code.
package net.minecraft;

public record class_11908(int key, int scancode, int modifiers) {
}
