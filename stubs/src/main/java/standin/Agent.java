// Stand-in for Fabric Loader: the Java agent that weaves the mods' mixin configs into the stand-in's
// game classes as they load, with the real Mixin library.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** Boots Mixin with every mod's configs and hands each {@code net.minecraft} class to it as it loads. */
public final class Agent {
    private Agent() {
    }

    /** Entry point of {@code -javaagent}: loads no game class itself. */
    public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
        // Name the service: the Mixin jar's own services (LaunchWrapper, ModLauncher) may come first on the class path.
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        for (String config : Mods.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixins =
                ((MixinService) org.spongepowered.asm.service.MixinService.getService()).createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                // Only game classes are woven; Fabric Loader weaves mixins into mod classes too.
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    byte[] woven = mixins.transformClassBytes(dotted, dotted, bytes);
                    return woven == bytes ? null : woven;
                } catch (Throwable t) {
                    // The JVM ignores a transformer's exceptions; as in the game, a failed injection stops it.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
