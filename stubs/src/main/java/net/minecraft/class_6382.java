// Stand-in for Minecraft's NarrationMessageBuilder (NarrationElementOutput): what a widget narrates.
package net.minecraft;

public interface class_6382 {

    void put(String text);
}
