// Stand-in for the player's hands: the actions a player takes in the game, for the start, the tests
// and anyone trying the mod. One server and one client in this JVM, booted once with the mods on the
// class path. After each action the server's and the client's queued tasks run until both are empty,
// as if the packets in flight had arrived.
package standin;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9306;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class Host {

    /** The world's seed, so that a run of the same actions gives the same world. */
    public static final long SEED = 1L;

    private static Host instance;

    public final MinecraftServer server = new MinecraftServer(SEED);
    public final class_3218 world = server.getOverworld();
    public final class_310 client = new class_310();

    private Host() {
        client.field_1687 = new class_638(world);
    }

    /** The running game; the first call boots it and initializes the mods. */
    public static synchronized Host get() {
        if (instance == null) {
            instance = new Host();
            Mods.initializeMods();
        }
        return instance;
    }

    /** A player joins, with no client here: what the server sends it is kept in its received list. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(server, world, name);
        player.setPos(0, 64, 0);
        server.method_3760().add(player);
        world.spawnEntity(player);
        return player;
    }

    /** A player joins as this client's player, who sees the screens. */
    public class_3222 joinLocal(String name) {
        class_3222 player = join(name);
        client.method_1507(null);
        client.field_1724 = new class_746(client.field_1687, player);
        return player;
    }

    public class_1646 spawnVillager(double x, double y, double z) {
        class_1646 villager = new class_1646(world);
        villager.setPos(x, y, z);
        world.spawnEntity(villager);
        return villager;
    }

    public void give(class_1657 player, class_1792 item, int count) {
        player.method_31548().method_7394(new class_1799(item, count));
    }

    /** Selects the first slot holding the item, or an empty slot for null. */
    public void hold(class_1657 player, @Nullable class_1792 item) {
        class_1661 inventory = player.method_31548();
        // Slots past the hotbar can be selected too; the game selects only hotbar slots 0 to 8.
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (item == null ? stack.method_7960() : stack.method_31574(item)) {
                inventory.selectedSlot = slot;
                return;
            }
        }
        throw new IllegalArgumentException(player.method_5477().getString() + " has no " + item);
    }

    public void sneak(class_1657 player, boolean sneaking) {
        player.setSneaking(sneaking);
    }

    /** The player looks at and uses (right-clicks) the entity; if every listener passes, a villager opens its trades. */
    public class_1269 use(class_3222 player, class_1297 entity) {
        if (client.field_1724 != null && client.field_1724.serverPlayer == player) {
            client.field_1692 = entity;
        }
        class_1269 result = UseEntityCallback.EVENT.invoker()
                .interact(player, world, class_1268.field_5808, entity, new class_3966(entity));
        // Any villager trades on a pass; in the game a baby or sleeping one does not.
        if (result == class_1269.field_5811 && entity instanceof class_1646 villager) {
            villager.beginTradeWith(player);
        }
        settle();
        return result;
    }

    /** Makes a villager's trade: takes its costs, gives its result; false when the player can't pay. */
    public boolean trade(class_3222 player, class_1646 villager, int offerIndex) {
        class_1914 offer = villager.method_8264().get(offerIndex);
        class_1799 first = offer.method_8246();
        class_1799 second = offer.getSecondBuyItem().map(class_9306::itemStack).orElse(class_1799.field_8037);
        // Costs match by item alone; the game also matches their components.
        if (offer.isDisabled() || count(player, first.method_7909()) < first.method_7947()
                || count(player, second.method_7909()) < second.method_7947()) {
            return false;
        }
        take(player, first);
        take(player, second);
        class_1799 result = offer.method_8250().method_46651(offer.method_8250().method_7947());
        if (!player.method_7270(result)) {
            player.method_7328(result, false);
        }
        villager.trade(offer);
        settle();
        return true;
    }

    /** Places the block of the block item the player holds. */
    public void place(class_3222 player, class_2338 pos) {
        class_1799 held = player.method_5998(class_1268.field_5808);
        if (!(held.method_7909() instanceof class_1747 blockItem)) {
            throw new IllegalArgumentException(player.method_5477().getString() + " holds no block");
        }
        // Placed unchecked; the game asks the block for its placement state and whether it can
        // stand there.
        world.setBlockState(pos, blockItem.getBlock().getDefaultState());
        held.method_7934(1);
    }

    public class_1269 useBlock(class_3222 player, class_2338 pos) {
        // No UseBlockCallback listener runs and the held item gets no use, unlike the game.
        class_1269 result = world.getBlockState(pos).onUse(world, player, new class_3965(pos));
        settle();
        return result;
    }

    public void breakBlock(class_3222 player, class_2338 pos) {
        class_2680 state = world.getBlockState(pos);
        state.getBlock().method_9576(world, pos, state, player);
        // Nothing drops, where the game drops the block's loot for a survival player.
        world.removeBlock(pos);
        settle();
    }

    /** Saves the block entity at pos and loads its data into a new one in its place, as a reload would. */
    public class_2586 reloadBlockEntity(class_2338 pos) {
        class_2586 old = world.method_8321(pos);
        SaveData data = new SaveData();
        old.save(data);
        return load(old.getCachedState(), pos, data);
    }

    /** Puts a new block entity at pos, of the block there, loaded from data. */
    public class_2586 load(class_2680 state, class_2338 pos, SaveData data) {
        world.setBlockState(pos, state);
        class_2586 blockEntity = world.method_8321(pos);
        blockEntity.load(data);
        return blockEntity;
    }

    public SaveData save(class_1297 entity) {
        SaveData data = new SaveData();
        entity.save(data);
        return data;
    }

    /** A new villager, loaded from saved data, joins the world. */
    public class_1646 loadVillager(SaveData data) {
        class_1646 villager = new class_1646(world);
        villager.load(data);
        world.spawnEntity(villager);
        return villager;
    }

    /** Runs game ticks: the server's, then the client's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            settle();
            client.tick();
            settle();
        }
    }

    /** The current screen, or null. */
    public @Nullable class_437 screen() {
        return client.field_1755;
    }

    /** Draws the current screen as a frame would, and returns what was drawn. */
    public class_332 render() {
        class_332 context = new class_332();
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, -1, -1, 0f);
        }
        return context;
    }

    /** The text of the current screen, a line per text drawn. */
    public String screenText() {
        return String.join("\n", render().texts);
    }

    /** The visible widget of the current screen showing that label, after a frame is drawn. */
    public class_339 widget(String label) {
        render();
        for (class_364 child : client.field_1755.children()) {
            if (child instanceof class_339 widget && widget.field_22764 && widget.method_25369().getString().equals(label)) {
                return widget;
            }
        }
        throw new IllegalArgumentException("No widget \"" + label + "\" on " + client.field_1755);
    }

    /** Clicks the widget showing that label; false when it took no click (e.g. inactive). */
    public boolean click(String label) {
        class_339 widget = widget(label);
        return click(widget.method_46426() + 1, widget.method_46427() + 1);
    }

    /** A left click on the current screen at a point in GUI pixels. */
    public boolean click(double x, double y) {
        render();
        boolean handled = client.field_1755.method_25402(new class_11909(x, y, 0), false);
        settle();
        return handled;
    }

    /** Types text into the focused widget of the current screen. */
    public void type(String text) {
        for (char chr : text.toCharArray()) {
            client.field_1755.charTyped(chr);
        }
        settle();
    }

    /** Presses a key (a GLFW key code) on the current screen. */
    public void press(int key) {
        client.field_1755.method_25404(new class_11908(key, 0, 0));
        settle();
    }

    /** The screen is closed the way a player closes it. */
    public void closeScreen() {
        client.field_1755.method_25419();
        settle();
    }

    /** Another player's client sends a payload to the server. */
    public void sendAs(class_3222 player, class_8710 payload) {
        ServerPlayNetworking.receive(player, payload);
        settle();
    }

    /** Runs the queued server and client tasks until none is left. */
    public void settle() {
        while (server.runTasks() | client.runTasks()) {
            // each round may queue more work on the other side
        }
    }

    /** How many of the item the player has. */
    public static int count(class_1657 player, class_1792 item) {
        int count = 0;
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_31574(item)) count += inventory.method_5438(slot).method_7947();
        }
        return count;
    }

    private static void take(class_1657 player, class_1799 cost) {
        int left = cost.method_7947();
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439() && left > 0; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(cost.method_7909())) {
                int taken = Math.min(left, stack.method_7947());
                stack.method_7934(taken);
                left -= taken;
            }
        }
    }
}
