// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named by what it plays them for.
package net.minecraft;

public final class class_3417 {

    public static final class_3414 field_14627 = of("cue.score");
    public static final class_3414 field_14709 = of("cue.win");
    public static final class_3414 field_14815 = of("cue.turn_passes");
    public static final class_3414 field_15008 = of("cue.loss");
    public static final class_3414 field_26980 = of("cue.dice_roll");
    private static final class_3414 BUTTON_CLICK = of("ui.button.click");
    public static final class_6880<class_3414> field_15015 = () -> BUTTON_CLICK;

    private class_3417() {}

    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
