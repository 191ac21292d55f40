// Stand-in for Minecraft's ActionResult (InteractionResult): what an interaction did.
package net.minecraft;

public interface class_1269 {

    class_9859 field_5811 = new class_9859();
    class_9860 field_5812 = new class_9860();

    /** Nothing happened; the next handler may act. */
    final class class_9859 implements class_1269 {
    }

    /** The interaction was handled. */
    final class class_9860 implements class_1269 {
    }
}
