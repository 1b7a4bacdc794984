// Stand-in for the Bukkit API's event handler annotation and listener type.
package org.bukkit.event

annotation class EventHandler
interface Listener
