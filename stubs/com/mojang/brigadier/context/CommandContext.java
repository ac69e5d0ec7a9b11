package com.mojang.brigadier.context;

/** Stand-in for brigadier: a small working command dispatcher, written for the host example; not Mojang's code. */
public class CommandContext<S> {
}
