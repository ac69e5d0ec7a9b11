package com.mojang.brigadier.exceptions;

/** Stand-in for brigadier: a small working command dispatcher, written for the host example; not Mojang's code. */
public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
