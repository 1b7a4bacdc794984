// Stand-in for the Bukkit API's BukkitScheduler: tasks run on the server's ticks.
package org.bukkit.scheduler

import org.bukkit.plugin.java.JavaPlugin

class BukkitScheduler {
    private var tick = 0L
    private val tasks = ArrayList<Pair<Long, Runnable>>()

    fun scheduleSyncDelayedTask(plugin: JavaPlugin, task: Runnable) = runTaskLater(plugin, task, 1)
    fun runTaskLater(plugin: JavaPlugin, task: Runnable, delay: Long) = tasks.add(tick + delay to task)
    fun tick() {
        tick++
        val due = tasks.filter { it.first <= tick }
        tasks.removeAll(due)
        due.forEach { it.second.run() }
    }
}
