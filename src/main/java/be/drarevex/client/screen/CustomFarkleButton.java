/*
 * A flat, self-drawn button for the Farkle screens: it paints a one-pixel border and a filled
 * body, with a brown or a red palette. Its colors depend on field_22763 and on hover. A click
 * inside its bounds runs the stored callback. The click is accepted only when field_22763 and
 * field_22764 are both true.
 */
package be.drarevex.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class CustomFarkleButton extends class_339 {

    private final class_4185.class_4241 onPress;
    private final boolean isRed;

    /**
     * Defaults to the brown palette; only the seven-argument form can ask for red.
     */
    public CustomFarkleButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        this(x, y, width, height, message, onPress, false);
    }

    public CustomFarkleButton(int x, int y, int width, int height, class_2561 message,
                              class_4185.class_4241 onPress, boolean isRed) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.isRed = isRed;
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubled) {
        // Only the position and these two flags are tested; the event's button is not checked.
        if (!this.field_22763 || !this.field_22764) return false;
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        // The hit box is half-open, so a button at x=10 with width 58 accepts 10 <= mouseX < 68.
        if (mouseX >= this.method_46426() && mouseY >= this.method_46427() &&
            mouseX < this.method_46426() + this.field_22758 && mouseY < this.method_46427() + this.field_22759) {
            this.method_25354(class_310.method_1551().method_1483());
            // The callback always receives null, so callers must not use its argument; the lambdas
            // in FarkleGameScreen ignore it.
            onPress.onPress(null);
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Colors for enabled / hovered / disabled states
        int bg, border;
        if (isRed) {
            bg = this.field_22763
                ? (this.method_49606() ? 0xFFAA2222 : 0xFF881111)
                : 0xFF551111;
            border = this.field_22763
                ? (this.method_49606() ? 0xFFFF6666 : 0xFFCC4444)
                : 0xFF883333;
        } else {
            bg = this.field_22763
                ? (this.method_49606() ? 0xFF8A5A3A : 0xFF5C3B24)
                : 0xFF3D2617;
            border = this.field_22763
                ? (this.method_49606() ? 0xFFFFD27A : 0xFFE8C45B)
                : 0xFF6D665E;
        }

        // The border color fills the whole rectangle and the body is then drawn one pixel inset,
        // which leaves a one-pixel frame.
        graphics.method_25294(this.method_46426(), this.method_46427(),
            this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, border);
        graphics.method_25294(this.method_46426() + 1, this.method_46427() + 1,
            this.method_46426() + this.field_22758 - 1, this.method_46427() + this.field_22759 - 1, bg);

        // Text
        int textColor = this.field_22763 ? 0xFFF3E3C4 : 0xFFA09686;
        // (height - 8) / 2 centers an 8-pixel text line vertically; for a 20-pixel button the text
        // starts 6 pixels down.
        graphics.method_27534(class_310.method_1551().field_1772, this.method_25369(),
            this.method_46426() + this.field_22758 / 2,
            this.method_46427() + (this.field_22759 - 8) / 2, textColor);
    }

    @Override
    protected void method_47399(class_6382 output) {
        this.method_37021(output);
    }
}
