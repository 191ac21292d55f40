// Stand-in for Minecraft's MinecraftServer: one world, its players, a task queue and the tick loop.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

import standin.TaskQueue;

public class MinecraftServer extends TaskQueue {

    private final class_3324 playerManager = new class_3324();
    private final class_3218 world;

    public MinecraftServer(long seed) {
        this.world = new class_3218(this, seed);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3218 getOverworld() {
        return world;
    }

    /** One tick: queued tasks, the world's entities, then the end-of-tick event. */
    public void tick() {
        runTasks();
        world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
