// Stand-in for the Minecraft server: enables the plug-in of plugin.yml, runs the commands typed on standard input.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.block.Block;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Hands out the live, mutable list, whereas Bukkit returns an unmodifiable collection.
	 */
	public List<Player> getOnlinePlayers() {
		return players;
	}

	public Player join(String name, String world, String... permissions) {
		Player player = new Player(name, new World(world), Set.of(permissions));
		players.add(player);
		return player;
	}

	public void dispatch(CommandSender sender, String line) {
		// Drops the first character, so lines must start with a slash, whereas Bukkit's
		// dispatchCommand takes the line without one. Any permission given in plugin.yml is never
		// checked here, unlike Bukkit.
		String[] words = line.substring(1).split(" ");
		String name = words[0].toLowerCase();
		if(!commands.containsKey(name)) {
			sender.sendMessage("Unknown command");
		}else if(!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(commands.get(name).get("usage").replace("<command>", words[0]));
		}
	}

	public void shutdown() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Map<String, CommandSender> senders = new HashMap<>();
		senders.put("console", new CommandSender("console", null));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String[] words = in.nextLine().split(" ", 2);
			if(words[0].equals("join")) {
				String[] join = words[1].split(" ");
				senders.put(join[0], server.join(join[0], join[1], Arrays.copyOfRange(join, 2, join.length)));
			}else if(words[0].startsWith("block:")) {
				server.dispatch(new BlockCommandSender(new Block(new World(words[0].substring(6)))), words[1]);
			}else if(senders.containsKey(words[0])) {
				server.dispatch(senders.get(words[0]), words[1]);
			}
		}
		server.shutdown();
	}
}
