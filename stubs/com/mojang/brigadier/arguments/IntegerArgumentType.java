/*
 * Takes one whole space-split word, where brigadier's argument types read from a StringReader.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for brigadier: a small working command dispatcher, written for the host example; not Mojang's code. */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String word) throws CommandSyntaxException {
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected an integer, got '" + word + "'");
        }
        if (value < min) {
            throw new CommandSyntaxException("Integer too small: " + value + " (minimum " + min + ")");
        }
        if (value > max) {
            throw new CommandSyntaxException("Integer too large: " + value + " (maximum " + max + ")");
        }
        return value;
    }
}
