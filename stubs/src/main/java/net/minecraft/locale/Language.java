// Stand-in for Minecraft 1.20.1's Language: en_us.json of every namespace on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.classgraph.*;

import java.io.IOException;
import java.util.*;

import net.minecraft.network.chat.Component;

public final class Language {
    private static Map<String, String> entries;

    private Language() {
    }

    public static synchronized String translate(String key, Object... args) {
        if (entries == null) {
            entries = new HashMap<>();
            try (ScanResult scan = new ClassGraph().acceptPaths("assets").scan()) {
                for (Resource resource : scan.getResourcesMatchingWildcard("assets/*/lang/en_us.json")) {
                    entries.putAll(new Gson().<Map<String, String>>fromJson(resource.getContentAsString(),
                            new TypeToken<Map<String, String>>() {}.getType()));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        String format = entries.get(key);
        // A key with no entry gives the key itself, as in Minecraft, but the entry is filled by
        // String.format with every argument flattened to text first.
        return format == null ? key : String.format(format, shown);
    }
}
