// Stand-in for the game's launch: boots the stand-in with the mods on the class path and plays one
// short scene, printing the log and the screen that opens.
package standin;

import net.minecraft.class_1646;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

public final class Start {

    private Start() {}

    public static void main(String[] args) {
        Host host = Host.get();
        class_3222 player = host.joinLocal("Steve");
        class_1646 villager = host.spawnVillager(2, 64, 0);
        host.give(player, class_1802.field_27063, 20);
        host.hold(player, class_1802.field_27063);
        host.sneak(player, true);
        System.out.println("> Steve, holding 20 amethyst shards, sneaks and uses the villager");
        host.use(player, villager);
        System.out.println("[screen: " + (host.screen() == null ? "none" : host.screen().getClass().getSimpleName()) + "]");
        System.out.println(host.screenText());
    }
}
