// Stand-in for Brigadier's CommandSyntaxException: only what the mods and the stand-in call.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final transient Message message;
    private final String input;
    private final int cursor;
    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString());
        this.message = message; this.input = input; this.cursor = cursor;
    }
    public CommandSyntaxException(Message message) { this(message, null, -1); }
    public Message getRawMessage() { return message; }
    public String getInput() { return input; }
    public int getCursor() { return cursor; }
}
