// Stand-in for the Bukkit API (not the real one): the colours hand on to bungeecord-chat.
package org.bukkit;

public enum ChatColor {
    /**
     * Only five of Bukkit's colours.
     */
    DARK_AQUA('3'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), MAGIC('k');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return net.md_5.bungee.api.ChatColor.getByChar(code).toString();
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
    }
}
