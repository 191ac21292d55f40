// Stand-in for Minecraft's GameOptions (Options): the inventory key is E.
package net.minecraft;

public class class_315 {

    public static final int KEY_E = 69;

    public final class_304 field_1822 = new class_304(KEY_E);
}
