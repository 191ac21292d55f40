// Stand-in for Minecraft's BlockState: a placed block (the stand-in's blocks have no properties).
package net.minecraft;

public final class class_2680 {

    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 getBlock() {
        return block;
    }

    /** A player uses (right-clicks) the block. */
    public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.blockPos(), player, hit);
    }
}
