/*
 * Chooses the join broadcast for each player. A first-time player gets the first-join message and
 * is put on the plugin's shared new-player list, which the chat listener checks for greetings. The
 * name is removed after time-to-greet seconds. A returning player gets the regular join message.
 */
package io.github.renrerio.joinleavemessages.listeners;

import io.github.renrerio.joinleavemessages.JoinLeaveMessages;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {

    private final JoinLeaveMessages plugin;

    public PlayerJoinListener(JoinLeaveMessages plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        final Server server = plugin.getServer();
        final FileConfiguration config = plugin.getConfig();
        final String namePlayer = player.getName();
        final List<String> newPlayers = plugin.getNewPlayers();

        // hasPlayedBefore is false only on a player's first join to this server.
        if (!player.hasPlayedBefore()) {
            String firstJoinMessage = ChatColor.translateAlternateColorCodes('&', config.getString("messages.first-join-message"));
            firstJoinMessage = firstJoinMessage.replace("{PLAYER}", namePlayer);
            event.setJoinMessage(firstJoinMessage);
            newPlayers.add(namePlayer);
            // The delay converts seconds to server ticks at 20 per second, so a time-to-greet of
            // 30 keeps the name listed for 600 ticks.
            server.getScheduler().runTaskLater(plugin, () ->
                newPlayers.remove(namePlayer), config.getInt("options.time-to-greet") * 20);
            // keep the first-join message instead of the regular one
            return;
        }
        String joinMessage = ChatColor.translateAlternateColorCodes('&', config.getString("messages.join-message"));
        joinMessage = joinMessage.replace("{PLAYER}", namePlayer);
        event.setJoinMessage(joinMessage);
    }
}
