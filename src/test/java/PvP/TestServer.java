package PvP;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.standin.StandInServer;
import org.yaml.snakeyaml.Yaml;

/** Starts the stand-in server, which loads the plug-in from plugin.yml, and keeps what it prints. */
public final class TestServer {
    public static final File CONFIG = new File("plugins/MineMoonPvP/config.yml");
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    /** On an empty plugins/ folder, or over this config.yml when one is given. */
    public static StandInServer start(String configYml) throws Exception {
        if (new File("plugins").exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(new File("plugins").toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        if (configYml != null) {
            CONFIG.getParentFile().mkdirs();
            Files.write(CONFIG.toPath(), configYml.getBytes(StandardCharsets.UTF_8));
        }
        OUT.reset();
        System.setOut(new PrintStream(OUT, true, "UTF-8"));
        return StandInServer.start();
    }

    public static String output() throws IOException {
        return OUT.toString("UTF-8");
    }

    /** The saved config.yml as a map. */
    public static Map<String, Object> savedConfig() throws IOException {
        try (InputStream in = new FileInputStream(CONFIG)) {
            return new Yaml().load(in);
        }
    }
}
