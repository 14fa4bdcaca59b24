// Stand-in for Minecraft 1.20.1's CompoundTag: only what is called.
package net.minecraft.nbt;

import java.util.*;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }
    /**
     * Stores the UUID object itself, where Minecraft stores it as a four-int array, so toString
     * prints it as the usual dashed text.
     */
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }

    @Nullable
    public Tag m_128365_(String key, Tag value) {
        Object old = values.put(key, value);
        return old instanceof Tag t ? t : null;
    }

    @Override
    public String toString() {
        StringJoiner text = new StringJoiner(",", "{", "}");
        values.forEach((k, v) -> text.add(k + ":" + (v instanceof String ? "\"" + v + "\"" : v)));
        return text.toString();
    }
}
