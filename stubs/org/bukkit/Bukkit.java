// Stand-in for the Bukkit API (not the real one): holds the server and its console.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        // Prints straight to System.out, unlike Bukkit.
        return message -> System.out.println(message);
    }
}
