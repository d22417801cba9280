/*
 * Drives /MineMoon through the StandInServer and inspects the saved config.yml. One test stores
 * both locations and reads the nested maps back. The other checks that console use and bad
 * subcommands only print messages and leave the file byte for byte as it was.
 */
package Commands;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;

import PvP.TestServer;

import org.bukkit.standin.StandInServer;
import org.junit.jupiter.api.Test;

class SpawnPvPTest {

    @Test
    void setpvpAndSetspawnStoreThePlayersLocation() throws Exception {
        // The label is spelled minemoon and MineMoon, and both reach the command. After the world
        // name come x, y, z, yaw and pitch.
        TestServer.start(null, "join Steve", "tp Steve arena 10.5 70 -3 90 0", "cmd Steve minemoon setpvp",
                "tp Steve world 1 2 3 45 10", "cmd Steve MineMoon setspawn");

        Map<?, ?> spawns = (Map<?, ?>) ((Map<?, ?>) TestServer.savedConfig().get("Config")).get("SpawnValue");
        // These strings rely on the saved maps keeping insertion order and on numbers coming back
        // from YAML as doubles, such as 70.0.
        assertEquals("{x=10.5, y=70.0, z=-3.0, yaw=90.0, pitch=0.0, world=arena}", spawns.get("PvP").toString());
        assertEquals("{X=1.0, Y=2.0, Z=3.0, Yaw=45.0, Pitch=10.0, World=world}", spawns.get("Spawn").toString());
    }

    @Test
    void consoleAndUnknownSubCommandChangeNothing() throws Exception {
        StandInServer server = TestServer.start(null);
        // The snapshot is taken right after start, which has already written the default config,
        // so any later save would change these bytes.
        byte[] saved = Files.readAllBytes(TestServer.CONFIG.toPath());
        server.console("join Steve");
        server.console("tp Steve world 7 7 7 0 0");
        // Typed by the console itself, so the sender is not a Player and gets the players-only
        // message.
        server.console("minemoon setpvp");
        server.console("cmd Steve minemoon somewhere");
        server.console("cmd Steve minemoon");

        assertTrue(TestServer.output().contains("Only players can use this command."));
        assertTrue(TestServer.output().contains("[to Steve] §cUsage: /MineMoon <setpvp|setspawn>"));
        assertArrayEquals(saved, Files.readAllBytes(TestServer.CONFIG.toPath()));
    }
}
