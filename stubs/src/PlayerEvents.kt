// Stand-in for the Bukkit API's player events.
package org.bukkit.event.player

import org.bukkit.entity.Player

class AsyncPlayerChatEvent(val player: Player, val message: String)
class PlayerJoinEvent(val player: Player, var joinMessage: String = "")
class PlayerQuitEvent(val player: Player, var quitMessage: String = "")
