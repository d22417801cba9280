/*
 * Checks the update line printed at start-up against the reply from TestServer's fake https
 * connection. A different version is announced, the plugin's own version is not, and a failed
 * connection prints an error.
 */
package PvP;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class UpdateCheckTest {

    @AfterEach
    void failAgain() {
        // Reset after each test, so later tests start with a failing connection.
        TestServer.updateReply = null;
    }

    @Test
    void tellsTheConsoleWhatTheUpdateAddressSays() throws Exception {
        TestServer.updateReply = "9.9";
        TestServer.start(null);
        assertTrue(TestServer.output().contains("There is a new version available. §e(§d9.9§e)"));

        TestServer.updateReply = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getVersion();
        TestServer.start(null);
        assertFalse(TestServer.output().contains("new version"));

        TestServer.updateReply = null;
        TestServer.start(null);
        assertTrue(TestServer.output().contains("Error while checking update."));
    }
}
