package dev.ixbetor.essentials.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Small chat-formatting helpers.
 *
 * <p>Colours: green for confirmations, grey for auxiliary detail, yellow for
 * warnings, red for errors, gold for emphasis.
 */
public final class Text {

    private Text() {}

    public static MutableComponent ok(String text) {
        return Component.m_237113_(text).m_130940_(ChatFormatting.GREEN);
    }

    public static MutableComponent info(String text) {
        return Component.m_237113_(text).m_130940_(ChatFormatting.GRAY);
    }

    public static MutableComponent warn(String text) {
        return Component.m_237113_(text).m_130940_(ChatFormatting.YELLOW);
    }

    public static MutableComponent err(String text) {
        return Component.m_237113_(text).m_130940_(ChatFormatting.RED);
    }

    public static MutableComponent accent(String text) {
        return Component.m_237113_(text).m_130940_(ChatFormatting.GOLD);
    }

    public static MutableComponent field(String label, String value) {
        // The label is grey and the value is gold, joined into one component.
        return info(label).m_7220_(accent(value));
    }

    /**
     * Russian plural form selection for the 1/2-4/5+ classes.
     *
     * @param one  form used for 1, 21, 31, ...
     * @param few  form used for 2-4, 22-24, ...
     * @param many form used for 0, 5-20, 25-30, ...
     */
    public static String plural(int n, String one, String few, String many) {
        // Taking the absolute value gives negatives the same form as positives.
        int mod100 = Math.abs(n) % 100;
        int mod10 = mod100 % 10;

        // The teens are checked first, so 11 to 14 take the many form rather than one or few. For
        // example, 21 gives one, 22 gives few, and 112 gives many.
        if (mod100 >= 11 && mod100 <= 14) {
            return many;
        }
        if (mod10 == 1) {
            return one;
        }
        if (mod10 >= 2 && mod10 <= 4) {
            return few;
        }
        return many;
    }
}
