/*
 * Checks the plugin's life cycle. Enabling prints its activation line, answers MineMoon, and
 * writes a config.yml equal to the bundled defaults. Stopping prints the deactivation line. A
 * config.yml already on disk is kept exactly as written.
 */
package PvP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class PvP_2Test {

    @Test
    void enablesAnswersItsCommandAndWritesTheDefaultConfig() throws Exception {
        StandInServer server = TestServer.start(null);
        assertTrue(TestServer.output().contains("Has been activated"));
        server.console("MineMoon");
        assertTrue(TestServer.output().contains("Only players can use this command."));
        // Both sides are parsed with SnakeYAML, so only the values are compared, not layout or
        // comments.
        Object defaults = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
        assertEquals(defaults, TestServer.savedConfig());
        server.stop();
        assertTrue(TestServer.output().contains("Has been deactivated"));
    }

    @Test
    void keepsAConfigThatExists() throws Exception {
        String own = "Config:\n  PvP: 'false'\n";
        TestServer.start(own);
        assertEquals(own, new String(Files.readAllBytes(TestServer.CONFIG.toPath()), "UTF-8"));
    }
}
