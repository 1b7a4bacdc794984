// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.Server
import org.bukkit.configuration.file.FileConfiguration

abstract class JavaPlugin {
    lateinit var server: Server
    private lateinit var configFile: File
    val config by lazy { FileConfiguration(configFile) }

    abstract fun onEnable()

    fun saveDefaultConfig() {
        if (configFile.exists()) return
        configFile.parentFile.mkdirs()
        configFile.writeBytes(javaClass.getResource("/config.yml")!!.readBytes())
    }

    /** Hands the plugin its server and data folder, then enables it. */
    fun enable(server: Server, dataFolder: File) {
        this.server = server
        configFile = File(dataFolder, "config.yml")
        onEnable()
    }
}
