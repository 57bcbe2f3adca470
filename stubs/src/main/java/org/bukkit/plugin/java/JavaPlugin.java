// Stand-in for the Bukkit API: the plug-in base class, with its server, name, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private String name;
	private File configFile;
	private final FileConfiguration config = new FileConfiguration();

	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		configFile = new File(dataFolder, "config.yml");
		config.load(configFile);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public String getName() {
		return name;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save(configFile);
	}

	/**
	 * Only rereads the file, whereas Bukkit also takes defaults from the config.yml bundled in the
	 * plug-in jar.
	 */
	public void reloadConfig() {
		config.load(configFile);
	}
}
