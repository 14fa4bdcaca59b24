package dev.ixbetor.essentials.util;

/**
 * Rules for home and warp names.
 */
public final class Names {

    public static final int MAX_LENGTH = 32;

    private Names() {}

    /** The trimmed name, or {@code null} when it is empty, too long or holds anything but letters, digits, {@code _} and {@code -}. */
    public static String clean(String raw) {
        // Null is treated as an empty string, so it also yields null.
        String name = raw == null ? "" : raw.trim();
        // Length is counted in UTF-16 chars after trimming. 32 passes and 33 fails.
        if (name.isEmpty() || name.length() > MAX_LENGTH) {
            return null;
        }
        // Letters are Unicode letters, so Cyrillic names like «Дом_1-a» pass. Spaces, slashes and
        // dots fail.
        boolean allowed = name.chars().allMatch(c -> Character.isLetterOrDigit(c) || c == '_' || c == '-');
        return allowed ? name : null;
    }

    /** What a valid name looks like, for error messages. */
    public static String rules() {
        return "Имя — от 1 до " + MAX_LENGTH + " символов: буквы, цифры, «_» и «-».";
    }
}
