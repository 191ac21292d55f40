// Stand-in for Minecraft's ServerWorld (ServerLevel): the server's world, which ticks its entities.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {

    private final MinecraftServer server;

    public class_3218(MinecraftServer server, long seed) {
        super(false, class_5819.method_43049(seed));
        this.server = server;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    public void tick() {
        for (class_1297 entity : getEntities()) {
            entity.method_5773();
        }
    }
}
