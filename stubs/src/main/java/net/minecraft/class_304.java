// Stand-in for Minecraft's KeyBinding (KeyMapping): a key bound to an action.
package net.minecraft;

public class class_304 {

    private final int keyCode;

    public class_304(int keyCode) {
        this.keyCode = keyCode;
    }

    public boolean method_1417(class_11908 key) {
        return key.key() == keyCode;
    }
}
