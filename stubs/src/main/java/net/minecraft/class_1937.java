// Stand-in for Minecraft's World (Level): the entities and blocks of one world.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 {

    private final boolean isClient;
    private final class_5819 random;
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    protected class_1937(boolean isClient, class_5819 random) {
        this.isClient = isClient;
        this.random = random;
    }

    public boolean method_8608() {
        return isClient;
    }

    public class_5819 method_8409() {
        return random;
    }

    public abstract @Nullable MinecraftServer method_8503();

    public @Nullable class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public void spawnEntity(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }

    public List<class_1297> getEntities() {
        return List.copyOf(entities.values());
    }

    /**
     * Unset positions give null here; Minecraft returns an air state instead.
     */
    public @Nullable class_2680 getBlockState(class_2338 pos) {
        return blocks.get(pos);
    }

    /** Sets a block; a block with an entity gets a new one. */
    public void setBlockState(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) blockEntities.put(pos, blockEntity);
        }
    }

    public void removeBlock(class_2338 pos) {
        blocks.remove(pos);
        blockEntities.remove(pos);
    }

    public @Nullable class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }
}
