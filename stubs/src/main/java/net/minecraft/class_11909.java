// Stand-in for Minecraft's Click (MouseButtonEvent): a mouse click at a point in GUI pixels.
package net.minecraft;

public record class_11909(double comp_4798, double comp_4799, int buttonInfo) {

    /** 0 is the left button. */
    public int method_74245() {
        return buttonInfo;
    }
}
