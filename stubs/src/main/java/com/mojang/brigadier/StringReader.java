// Stand-in for Brigadier's StringReader: only what is called.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public String getRemaining() { return string.substring(cursor); }

    public String readUnquotedString() {
        String text = getRemaining().split("[^0-9A-Za-z_.+-]", 2)[0];
        cursor += text.length();
        return text;
    }
}
