// Stand-in for the Bukkit API's Player.
package org.bukkit.entity

class Player(val name: String, private val playedBefore: Boolean = true) {
    fun hasPlayedBefore() = playedBefore
    fun sendMessage(message: String) = println("[to $name] $message")
}
