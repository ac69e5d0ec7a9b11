package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for brigadier: a small working command dispatcher, written for the host example; not Mojang's code. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
