package PvP;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.standin.StandInServer;
import org.yaml.snakeyaml.Yaml;

/** Starts the stand-in server, which loads the plug-in from plugin.yml, and keeps what it prints. */
public final class TestServer {
    /**
     * A relative path, so it resolves against the working directory; start wipes the plugins
     * folder there.
     */
    public static final File CONFIG = new File("plugins/MineMoonPvP/config.yml");
    /**
     * Catches everything printed to System.out. Each start resets it, so output() only shows the
     * current run.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    /** What the update address answers; null makes the connection fail. No test reaches the outside address. */
    public static String updateReply;

    static {
        // The JVM accepts a URL stream handler factory only once, which is why this sits in a
        // static initialiser. After it runs, every https URL opened in this JVM gets the fake
        // connection. Returning null leaves other protocols with their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new HttpURLConnection(url) {
                    @Override
                    public InputStream getInputStream() throws IOException {
                        // Reading the body is where the fake answers or fails, so connect() can
                        // stay empty.
                        if (updateReply == null) {
                            throw new IOException("No way out");
                        }
                        // The whole reply string is the response body, encoded as UTF-8.
                        return new ByteArrayInputStream(updateReply.getBytes(StandardCharsets.UTF_8));
                    }

                    @Override
                    public void connect() {
                    }

                    @Override
                    public void disconnect() {
                    }

                    @Override
                    public boolean usingProxy() {
                        return false;
                    }
                };
            }
        });
    }

    /** On an empty plugins/ folder, or over this config.yml when one is given, then runs these console lines. */
    public static StandInServer start(String configYml, String... lines) throws Exception {
        // Deletes the plugins tree deepest paths first, because File.delete only removes empty
        // folders and reverse order puts children before their parent.
        if (new File("plugins").exists()) {
            try (Stream<Path> paths = Files.walk(new File("plugins").toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        if (configYml != null) {
            // A given config is written before the server starts, so the plugin finds it when
            // enabled.
            CONFIG.getParentFile().mkdirs();
            Files.write(CONFIG.toPath(), configYml.getBytes(StandardCharsets.UTF_8));
        }
        OUT.reset();
        // System.out is swapped on every start, and autoflush on println makes each line reach OUT
        // at once.
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        StandInServer server = StandInServer.start();
        // Console lines run only after the server is up, in the order given.
        for (String line : lines) {
            server.console(line);
        }
        return server;
    }

    /**
     * Builds an expected item. The name and lore may be null, and a non-null enchantment is added
     * at level 2.
     */
    public static ItemStack item(Material type, int amount, String name, String lore, boolean unbreakable, Enchantment enchantment) {
        ItemStack item = new ItemStack(type, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // A non-null lore becomes a one-line list.
        meta.setLore(lore == null ? null : Arrays.asList(lore));
        meta.setUnbreakable(unbreakable);
        item.setItemMeta(meta);
        if (enchantment != null) {
            item.addEnchantment(enchantment, 2);
        }
        return item;
    }

    public static String output() throws IOException {
        return OUT.toString("UTF-8");
    }

    /** The saved config.yml as a map. */
    public static Map<String, Object> savedConfig() throws IOException {
        try (InputStream in = new FileInputStream(CONFIG)) {
            // Returns the top-level YAML map, with nested sections as maps, which is how the tests
            // cast them.
            return new Yaml().load(in);
        }
    }
}
