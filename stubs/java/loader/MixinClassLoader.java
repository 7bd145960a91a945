// Stand-in for Fabric Loader: the system class loader that passes the game's, the stand-ins' and the mod's classes through Mixin, and the start that runs the mod's entrypoints.
package loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class MixinClassLoader extends ClassLoader {
    private static final List<String> OWN_PACKAGES = List.of("net.minecraft.", "net.fabricmc.", "com.mojang.", "com.prilatix.");
    private static IMixinTransformer transformer;
    private static boolean started;

    public MixinClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (OWN_PACKAGES.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                byte[] bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException | ReflectiveOperationException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }

    private static synchronized IMixinTransformer transformer() throws ReflectiveOperationException {
        if (transformer == null) {
            MixinBootstrap.init();
            // Mixin's side is always CLIENT here; Fabric Loader sets it from the environment it is
            // launched in.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonElement config : modJson().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = MixinServiceStub.transformerFactory.createTransformer();
        }
        return transformer;
    }

    private static JsonObject modJson() {
        InputStream in = MixinClassLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Runs the main entrypoints, then the client ones, that fabric.mod.json names; once per JVM. */
    public static synchronized void start() throws ReflectiveOperationException {
        if (started) {
            return;
        }
        started = true;
        JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
        // Main and client entrypoints both run here, in that order; Fabric Loader runs client
        // entrypoints only in a client environment.
        for (String side : List.of("main", "client")) {
            for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                Object entrypoint = Class.forName(name.getAsString(), true, getSystemClassLoader()).getConstructor().newInstance();
                entrypoint.getClass().getMethod(side.equals("main") ? "onInitialize" : "onInitializeClient").invoke(entrypoint);
            }
        }
    }
}
