/*
 * Matches a space-split line word by word against the allowed children of the node reached so far,
 * and runs the last node's command.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for brigadier: a small working command dispatcher, written for the host example; not Mojang's code. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // A root with the same name is replaced here, unlike brigadier, which merges the new
        // node's children into the existing one.
        roots.removeIf(r -> r.name.equals(command.name));
        roots.add(command);
    }

    /** Parses the line word by word over the visible nodes and runs the command it reaches. */
    public int execute(String line, S source) throws CommandSyntaxException {
        String[] words = line.trim().split(" +");
        Map<String, Object> args = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.requirement.test(source)) {
                    continue;
                }
                if (child.type == null) {
                    if (child.name.equals(word)) {
                        next = child;
                        break;
                    }
                } else if (next == null) {
                    try {
                        args.put(child.name, child.type.parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (next == null) {
                if (error != null) {
                    throw error;
                }
                throw new CommandSyntaxException(node == null
                        ? "Unknown command: " + word
                        : "Incorrect argument for command: " + word);
            }
            node = next;
            children = node.children;
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + line.trim());
        }
        return node.command.run(new CommandContext<>(source, args));
    }
}
