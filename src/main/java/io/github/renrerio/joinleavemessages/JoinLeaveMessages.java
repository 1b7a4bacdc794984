/*
 * Writes the default config on enable, then registers three listeners, each handed this plugin so
 * they can read its config and the shared list of newcomers. getNewPlayers returns the live list
 * itself, so all listeners see and change the same names.
 */
package io.github.renrerio.joinleavemessages;

import io.github.renrerio.joinleavemessages.listeners.AsyncPlayerChatListener;
import io.github.renrerio.joinleavemessages.listeners.PlayerJoinListener;
import io.github.renrerio.joinleavemessages.listeners.PlayerQuitListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers the join, quit and chat listeners and keeps the names of players who can still be
 * greeted.
 */
public class JoinLeaveMessages extends JavaPlugin {

    private final List<String> newPlayers = new ArrayList<>();

    @Override
    public void onEnable() {
        // This runs before the listeners are registered, so a config is on disk first; an existing
        // file is left as is.
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        getServer().getPluginManager().registerEvents(new PlayerQuitListener(this), this);
        getServer().getPluginManager().registerEvents(new AsyncPlayerChatListener(this), this);
    }

    public List<String> getNewPlayers() {
        return newPlayers;
    }
}
