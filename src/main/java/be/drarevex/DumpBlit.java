package be.drarevex;

import java.lang.reflect.Method;
import java.util.Arrays;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

/**
 * Dev-only utility: prints every blit / blitSprite / innerBlit method signature
 * declared on the GUI graphics class.
 */
@Environment(EnvType.CLIENT)
public class DumpBlit {
    public static void main(String[] args) {
        // Uses getDeclaredMethods, so inherited methods are left out; overloads each print on
        // their own line with their parameter types.
        for (Method m : class_332.class.getDeclaredMethods()) {
            if (m.getName().equals("blit") || m.getName().equals("blitSprite")
                    || m.getName().equals("innerBlit")) {
                System.out.println(m.getName() + "(" + Arrays.toString(m.getParameterTypes()) + ")");
            }
        }
    }
}
