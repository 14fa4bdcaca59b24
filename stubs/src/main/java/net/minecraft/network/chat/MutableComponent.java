// Stand-in for Minecraft 1.20.1's MutableComponent: literal or translated text with siblings; colours are only for clients.
package net.minecraft.network.chat;

import java.util.*;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /**
     * The formatting is ignored and this component is returned unchanged, where Minecraft adds it
     * to the style; getString drops styles either way.
     */
    public MutableComponent m_130940_(ChatFormatting formatting) { return this; }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(literal != null ? literal : Language.translate(key, args));
        siblings.forEach(s -> text.append(s.getString()));
        return text.toString();
    }

    @Override
    public String toString() { return getString(); }
}
