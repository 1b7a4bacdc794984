// Stand-in for the Bukkit API's Server and ChatColor, and for the server that loads the plugin.
package org.bukkit

import java.io.File
import org.bukkit.entity.Player
import org.bukkit.event.player.*
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler
import org.yaml.snakeyaml.Yaml

object ChatColor {
    /**
     * Only lowercase codes become §, unlike Bukkit, which also accepts uppercase ones.
     */
    @JvmStatic
    fun translateAlternateColorCodes(code: Char, text: String) =
        text.replace(Regex(Regex.escape("$code") + "(?=[0-9a-fk-or])"), "§")
}

class Server {
    val scheduler = BukkitScheduler()
    val pluginManager = PluginManager()
    val consoleSender = Player("CONSOLE")
    private val players = HashMap<String, Player>()

    /**
     * This only prints the command, while Bukkit's dispatchCommand runs it.
     */
    fun dispatchCommand(sender: Player, commandLine: String) = println("${sender.name} issued server command: /$commandLine")

    fun load(plugins: File) {
        val description = Yaml().load<Map<String, Any>>(javaClass.getResourceAsStream("/plugin.yml"))
        val plugin = Class.forName("${description["main"]}").getConstructor().newInstance() as JavaPlugin
        plugin.enable(this, File(plugins, "${description["name"]}"))
    }

    /** Handles one console line, then runs a tick. */
    fun line(line: String) {
        val words = line.split(" ", limit = 3)
        val name = words.getOrElse(1) { "" }
        val player = if (words[0] == "join") Player(name, name in players).also { players[name] = it }
            else players[name] ?: Player(name)
        when (words[0]) {
            "join" -> println(PlayerJoinEvent(player).also(pluginManager::callEvent).joinMessage)
            "quit" -> println(PlayerQuitEvent(player).also(pluginManager::callEvent).quitMessage)
            "chat" -> pluginManager.callEvent(AsyncPlayerChatEvent(player, words.getOrElse(2) { "" }))
            "wait" -> repeat(name.toInt() * 20) { scheduler.tick() }
        }
        scheduler.tick()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = Server()
            server.load(File("plugins"))
            generateSequence(::readLine).forEach(server::line)
        }
    }
}
