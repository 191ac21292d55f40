// Stand-in for Minecraft's ClientWorld (ClientLevel): the client's view of the server's world,
// which in this one JVM sees the same entities.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_638 extends class_1937 {

    private final class_3218 serverWorld;

    public class_638(class_3218 serverWorld) {
        super(true, class_5819.method_43047());
        this.serverWorld = serverWorld;
    }

    @Override
    public @Nullable MinecraftServer method_8503() {
        return null;
    }

    @Override
    public @Nullable class_1297 method_8469(int id) {
        return serverWorld.method_8469(id);
    }
}
