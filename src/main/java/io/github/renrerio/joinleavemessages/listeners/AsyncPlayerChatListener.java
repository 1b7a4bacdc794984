/*
 * Rewards players who greet a newcomer in chat. For each name on the plugin's new-player list that
 * appears in a message, it runs a configured console command for the sender and sends the sender a
 * greet message. The map records who last greeted each name, so the same player is not rewarded
 * twice in a row for one newcomer, and a player naming themselves is skipped.
 */
package io.github.renrerio.joinleavemessages.listeners;

import io.github.renrerio.joinleavemessages.JoinLeaveMessages;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {

    /**
     * Maps each greeted newcomer's name to the player who last greeted them; it is concurrent
     * because chat events can fire on several threads.
     */
    final Map<String, Player> GREETPLAYERS_MAP = new ConcurrentHashMap<>();
    private final JoinLeaveMessages plugin;

    public AsyncPlayerChatListener(JoinLeaveMessages plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        final Player player = event.getPlayer();
        final Server server = plugin.getServer();
        final FileConfiguration config = plugin.getConfig();
        final String nameOfPlayer = player.getName();
        final String message = event.getMessage();
        final List<String> newPlayers = plugin.getNewPlayers();

        for (String playerName : newPlayers) {
            // This is a plain substring test, so a listed name such as Al also matches inside
            // Alex.
            if (message.contains(playerName)) {
                // A repeat greeting by the same player rewards nothing for this name; the other
                // names in the message are still checked.
                if (GREETPLAYERS_MAP.get(playerName) == player || playerName.equals(nameOfPlayer)) continue;

                // Chat can arrive off the main thread, so the console command is handed to the
                // scheduler to run there on a later tick.
                server.getScheduler().scheduleSyncDelayedTask(plugin, () ->
                    server.dispatchCommand(server.getConsoleSender(), config.getString("options.reward-command").replace("{PLAYER}", nameOfPlayer))
                );
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.greet-message")).replace("{PLAYER}", playerName));
                GREETPLAYERS_MAP.put(playerName, player);
                server.getScheduler().runTaskLater(plugin, () ->
                    newPlayers.remove(nameOfPlayer), config.getInt("options.time-to-greet") * 20);
            }
        }
    }
}
