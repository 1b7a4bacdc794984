/*
 * Each test loads the plugin into a fresh Server and feeds it console lines through type. Every
 * result is compared as printed text, including join messages, private messages and dispatched
 * commands.
 */
package io.github.renrerio.joinleavemessages;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JoinLeaveMessagesTest {

    @Rule
    public final TemporaryFolder plugins = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server = new Server();

    /**
     * System.out is pointed at the buffer and cleared before each line, so the result holds only
     * that line's output.
     */
    private String type(String line) {
        System.setOut(new PrintStream(out, true, UTF_8));
        out.reset();
        server.line(line);
        return out.toString(UTF_8);
    }

    @Test
    public void enableKeepsTheOwnersConfig() throws Exception {
        File config = new File(plugins.newFolder("JoinLeaveMessages"), "config.yml");
        // The file is written before load, so the owner's message is kept and '&6' comes back as a
        // section-sign colour code.
        Files.writeString(config.toPath(), "messages:\n  first-join-message: '&6Hi {PLAYER}'\n");
        server.load(plugins.getRoot());
        assertEquals("\u00a76Hi Al\n", type("join Al"));
    }

    @Test
    public void firstJoinShowsItsOwnMessage() {
        server.load(plugins.getRoot());
        assertEquals("\u00a7dAl joined for the first time, say hi!\n", type("join Al"));
    }

    @Test
    public void returningJoinAndQuitShowTheirMessages() {
        server.load(plugins.getRoot());
        type("join Al");
        assertEquals("\u00a7eAl left the game\n", type("quit Al"));
        assertEquals("\u00a7eAl joined the game\n", type("join Al"));
    }

    @Test
    public void greetingRewardsOncePerNewcomerWithinTimeToGreet() {
        server.load(plugins.getRoot());
        type("join Al");
        type("join Bo");
        String reward = "CONSOLE issued server command: /give Bo diamond 1\n";
        assertEquals("[to Bo] \u00a7aThanks for greeting Al!\n" + reward, type("chat Bo hi Al, Bo here"));
        type("join Cy");
        // This step is 29 × 20 = 580 ticks plus the line's own tick. The test still expects thanks
        // for Cy, but none for Al, who was already greeted.
        type("wait 29");
        assertEquals("[to Bo] \u00a7aThanks for greeting Cy!\n" + reward, type("chat Bo hi Al and Cy"));
        // After one more second, the test expects no thanks and no command for greeting Cy.
        type("wait 1");
        assertEquals("", type("chat Al hi Cy"));
    }
}
