// Stand-in for Forge 47's mod loader: finds the @Mod classes on the class path and loads them in FML's order.
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ModLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModLoader.class);
    private static Map<String, Class<?>> mods;
    private static List<Class<?>> subscribers;

    private ModLoader() {}

    public static synchronized void load(Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        scan();
        LOGGER.info("Loading {} mods: {}", mods.size(), String.join(", ", mods.keySet()));
        ModList.get().set(mods.keySet());
        List<ModLoadingContext> contexts = new ArrayList<>();
        mods.forEach((id, modClass) -> {
            EventBus modBus = new EventBus();
            ModLoadingContext context = new ModLoadingContext(id, new FMLJavaModLoadingContext(modBus));
            contexts.add(context);
            ModLoadingContext.setActive(context);
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Failed to construct mod " + id, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + id, e);
            } finally {
                ModLoadingContext.setActive(null);
            }
            String pkg = modClass.getPackageName();
            for (Class<?> subscriber : subscribers) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                String sub = subscriber.getPackageName();
                if (annotation.modid().isEmpty() ? sub.equals(pkg) || sub.startsWith(pkg + ".") : annotation.modid().equals(id)) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            }
        });
        List<ResourceKey<? extends Registry<?>>> keys =
                List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256922_, Registries.f_279569_);
        for (ResourceKey<? extends Registry<?>> key : keys) {
            contexts.forEach(c -> bus(c).post(new RegisterEvent(key)));
        }
        for (ModLoadingContext context : contexts) {
            for (ModConfig config : context.configs) {
                config.spec().load(FMLPaths.CONFIGDIR.get().resolve(config.getFileName()));
            }
        }
        List<FMLLoadCompleteEvent> events = new ArrayList<>();
        for (ModLoadingContext context : contexts) {
            FMLLoadCompleteEvent event = new FMLLoadCompleteEvent();
            bus(context).post(event);
            events.add(event);
        }
        events.forEach(FMLLoadCompleteEvent::runWork);
    }

    private static EventBus bus(ModLoadingContext context) {
        return (EventBus) context.<FMLJavaModLoadingContext>extension().getModEventBus();
    }

    private static void scan() {
        if (mods != null) return;
        Map<String, Class<?>> found = new TreeMap<>();
        List<Class<?>> subs = new ArrayList<>();
        try (ScanResult result = new ClassGraph().enableAnnotationInfo().ignoreClassVisibility().scan()) {
            for (ClassInfo info : result.getClassesWithAnnotation(Mod.class)) {
                Class<?> c = info.loadClass();
                found.put(c.getAnnotation(Mod.class).value(), c);
            }
            for (ClassInfo info : result.getClassesWithAnnotation(Mod.EventBusSubscriber.class)) {
                subs.add(info.loadClass());
            }
        }
        subs.sort(Comparator.comparing(Class::getName));
        subscribers = subs;
        mods = found;
    }
}
