/*
 * Replaces each player's quit broadcast with the configured quit message, naming the player who
 * left.
 */
package io.github.renrerio.joinleavemessages.listeners;

import io.github.renrerio.joinleavemessages.JoinLeaveMessages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    private final JoinLeaveMessages plugin;

    public PlayerQuitListener(JoinLeaveMessages plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        final Player player = event.getPlayer();
        final String namePlayer = player.getName();

        // Colour codes are translated before {PLAYER} is substituted, so an & in a player name
        // stays literal.
        event.setQuitMessage(ChatColor.translateAlternateColorCodes('&',
                plugin.getConfig().getString("messages.quit-message")).replace("{PLAYER}", namePlayer));
    }
}
