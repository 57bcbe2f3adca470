/*
 * Bukkit plugin that tags broadcast messages with a per-world nickname kept in the plugin config.
 * onEnable seeds default nickname entries and writes the config file. onCommand handles two
 * commands by name: "say" joins its arguments into one message and sends it to every online player
 * in the sender's world, and "worldsay" shows help, reloads the config, or shows or changes the
 * current world's nickname. Nicknames are looked up under Config.Worlds.<world name>.Nickname, so
 * only worlds whose exact name appears under that path have one.
 */
package com.velrevia.WorldSayCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldSayCommandController extends JavaPlugin implements Listener {


	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getLogger().info(getName() + " has been enabled");
		FileConfiguration config = getConfig();
		config.options().header("Configuration for WorldSay: Configure Worlds and Options below");
		// Runs for i = 1 and 2, adding defaults under Config.Worlds.World1 and
		// Config.Worlds.World2; these apply only to worlds actually named World1 or World2.
		for(int i = 1; i< 3; i++) {
			config.addDefault("Config.Worlds.World" + i +".Nickname", "NicknameGoesHere");
		}
		// With copyDefaults enabled, saveConfig writes missing default keys into the file while
		// keeping values already there.
		config.options().copyDefaults(true);
		saveConfig();
	}

	@Override
	public void onDisable() {
		getLogger().info(getName() + " is now disabled");
	}

	/**
	 * Returning false makes Bukkit send the usage text registered for the command; every handled
	 * case below returns true instead.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(args.length == 0) {
			if(command.getName().equalsIgnoreCase("say")) {
				if(sender.hasPermission("worldsay.use")) {
					sender.sendMessage(ChatColor.RED + "Usage: /" + "say [Message]");
					return true;
				}else
					sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
				// Reached only without worldsay.use, because the permitted branch has already
				// returned.
				return true;
			}
			else if(command.getName().equalsIgnoreCase("worldsay")){
				sender.sendMessage(ChatColor.GREEN + "Commands for WorldSay:");
				sender.sendMessage(ChatColor.GREEN + "/" + label + " reload" + " - " + ChatColor.GRAY + "Reloads the nicknames from the config file" );
				sender.sendMessage(ChatColor.GREEN + "/" + label + " nickname" + " - " + ChatColor.GRAY + "Says the nickname registered for the world" );
				sender.sendMessage(ChatColor.GREEN + "/" + label + " nickname set [NAME]" + " - " + ChatColor.GRAY + "Sets the nickname for the current world" );
				return true;
			}
		}
		else if (args.length >= 1){
			if(command.getName().equalsIgnoreCase("say")) { 
				String Message = "";
				String WorldName = "";
				// A player lacking worldsay.use does not match here or the command block branch,
				// so they get the permission error; command blocks are not checked for any
				// permission.
				if(sender.hasPermission("worldsay.use") && sender instanceof Player) {
					Player player = (Player) sender;
					// A null lookup means the world has no nickname entry, so the raw world name
					// is used as the tag.
					if(getConfig().getString("Config.Worlds." + player.getWorld().getName() + ".Nickname") != null) {
						WorldName = getConfig().getString("Config.Worlds." + player.getWorld().getName() + ".Nickname");
					}else {
						WorldName = player.getWorld().getName();
					}
					// Joins arguments with single spaces, e.g. ["hello", "all"] gives "hello all".
					for(int currentarg = 0; currentarg < args.length; currentarg++) {
						if(currentarg == 0) {
							Message = args[currentarg];
						}else {
							Message += " " + args[currentarg];
						}
					}
					for(Player recipient: getServer().getOnlinePlayers()) {
						// World names are compared case-insensitively, so only players in the
						// sender's world receive the message.
						if(recipient.getWorld().getName().equalsIgnoreCase(player.getWorld().getName())) {
							recipient.sendMessage(ChatColor.WHITE + "[" +ChatColor.GOLD+ WorldName + ChatColor.WHITE + "] " + Message);
						}
					}
					return true;
				}
				else if(sender instanceof BlockCommandSender){
					BlockCommandSender cmdblock = (BlockCommandSender) sender;
					if(getConfig().getString("Config.Worlds." + cmdblock.getBlock().getWorld().getName() + ".Nickname") != null) {
						WorldName = getConfig().getString("Config.Worlds." + cmdblock.getBlock().getWorld().getName() + ".Nickname");
					}else {
						WorldName = cmdblock.getBlock().getWorld().getName();
					}
					Message = "";
					for(int currentarg = 0; currentarg < args.length; currentarg++) {
						if(currentarg == 0) {
							Message = args[currentarg];
						}else 
							Message += " " + args[currentarg];
					}
					for(Player recipient: getServer().getOnlinePlayers()) {
						if(cmdblock.getBlock().getWorld().getName().equalsIgnoreCase(recipient.getWorld().getName())) {
							recipient.sendMessage(ChatColor.WHITE + "[" +ChatColor.GOLD+ WorldName + ChatColor.WHITE + "] " + Message);
						}
					}
					return true;
				}
				else
					sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
				return true;
			}
			else if(command.getName().equalsIgnoreCase("worldsay")) {
				if(args[0].equalsIgnoreCase("reload")) {
					if(sender.hasPermission("worldsay.reload")) {
						sender.sendMessage(ChatColor.GREEN + "Config for WorldSay RELOADED");
						// Rereads the config file from disk, dropping in-memory changes that were
						// not saved.
						reloadConfig();
						return true;
					}else
						sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
					return true;
				}
				else if(args[0].equalsIgnoreCase("nickname") && sender instanceof Player) {
					if(sender.hasPermission("worldsay.nickname")) {
						if(args.length == 1) {
							Player player = (Player) sender;
							if(getConfig().getString("Config.Worlds." + player.getWorld().getName() + ".Nickname") != null) {
								sender.sendMessage(ChatColor.DARK_GREEN + "World Name: " + ChatColor.GREEN + player.getWorld().getName());
								sender.sendMessage(ChatColor.DARK_GREEN + "Nickname: " + ChatColor.GREEN + getConfig().getString("Config.Worlds." + player.getWorld().getName() + ".Nickname"));
								return true;
							}else {
								sender.sendMessage(ChatColor.RED + "There is no nickname registered for this world.");
								return true;
							}
						}
						else if (args.length == 3 && args[1].equalsIgnoreCase("set")) {
							Player player = (Player) sender;
							// Only worlds that already have a nickname key can be changed; no new
							// world entry is ever created here.
							if(getConfig().getString("Config.Worlds." + player.getWorld().getName() + ".Nickname") != null) {
								getConfig().set("Config.Worlds." + player.getWorld().getName() + ".Nickname", args[2]);
								sender.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "Nickname has been updated");
								sender.sendMessage(ChatColor.DARK_GREEN + "World Name: " + ChatColor.GREEN + player.getWorld().getName());
								sender.sendMessage(ChatColor.DARK_GREEN + "Nickname: " + ChatColor.GREEN + getConfig().getString("Config.Worlds." + player.getWorld().getName() + ".Nickname"));
								// Writes the new nickname to disk so it survives a reload or
								// restart.
								saveConfig();
								return true;
							}else {
								sender.sendMessage(ChatColor.RED + "There is no nickname registered for this world.");
								return true;
							}
						}
						// This path has no return of its own, so it reaches the final return false
						// after the message.
						sender.sendMessage(ChatColor.RED + "Incorrect formatting for command. Use /" + "worldsay" + " to see possible commands");
					}else {
						sender.sendMessage(ChatColor.RED + "Insufficient Permissions");
						return true;
					}
				}
				else
					sender.sendMessage(ChatColor.RED + "Incorrect formatting for command. Use /" + label + " to see possible commands");
			}
		}
		// Reached for the malformed worldsay cases above and for any other command name or
		// argument form.
		return false;
	}


}
