// Stand-in for Forge 47's mod loader: finds the @Mod classes on the class path and loads them in FML's order.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.*;

import io.github.classgraph.*;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, Class<?>> MODS = new TreeMap<>();
    private static List<Class<?>> subscribers;

    public static synchronized void load(Path gameDir) {
        FMLPaths.loadAbsolutePaths(gameDir);
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        if (subscribers == null) {
            try (ScanResult result = new ClassGraph().enableAnnotationInfo().ignoreClassVisibility().scan()) {
                for (Class<?> c : result.getClassesWithAnnotation(Mod.class).loadClasses()) {
                    MODS.put(c.getAnnotation(Mod.class).value(), c);
                }
                subscribers = result.getClassesWithAnnotation(Mod.EventBusSubscriber.class).loadClasses();
            }
        }
        ModList.get().mods = MODS.keySet();
        List<ModLoadingContext> contexts = new ArrayList<>();
        MODS.forEach((id, modClass) -> {
            ModLoadingContext context = new ModLoadingContext(id);
            contexts.add(context);
            ModLoadingContext.active = context;
            FMLJavaModLoadingContext.setActive(context.modBus);
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + id, e);
            }
            for (Class<?> subscriber : subscribers) {
                String modid = subscriber.getAnnotation(Mod.EventBusSubscriber.class).modid();
                if (modid.isEmpty() ? subscriber.getPackageName().startsWith(modClass.getPackageName()) : modid.equals(id)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
        });
        // Posts RegisterEvent only for these four keys, each to every mod bus in turn; Forge posts
        // one per registry.
        for (var key : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256922_, Registries.f_279569_)) {
            contexts.forEach(c -> c.modBus.post(new RegisterEvent(key)));
        }
        for (ModLoadingContext context : contexts) {
            // All registered configs, SERVER ones too, load here from the config directory; Forge
            // loads SERVER configs per world when a server starts.
            context.configs.forEach((file, spec) -> spec.load(FMLPaths.CONFIGDIR.get().resolve(file)));
        }
        FMLLoadCompleteEvent loadComplete = new FMLLoadCompleteEvent();
        contexts.forEach(c -> c.modBus.post(loadComplete));
        loadComplete.runWork();
    }
}
