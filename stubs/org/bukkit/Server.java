// Stand-in for the Bukkit server, its plugin manager and services manager; main is the start.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.milkbowl.vault.Bank;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<Listener, JavaPlugin> listeners = new HashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public JavaPlugin load() throws Exception {
		Properties description = new Properties();
		// Parses plugin.yml as Java properties, not YAML as in Bukkit, so only flat key: value
		// lines are read.
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description.load(in);
		}
		Class<?> main = Class.forName(description.getProperty("main"));
		return enable((JavaPlugin) main.getDeclaredConstructor().newInstance(), description.getProperty("name"));
	}

	public JavaPlugin enable(JavaPlugin plugin, String name) {
		plugin.init(name, this, new File("plugins", name));
		plugins.put(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (plugins.remove(plugin.getName()) != null) {
			plugin.onDisable();
			listeners.values().removeIf(plugin::equals);
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public <T> void register(Class<T> service, T provider) {
		services.put(service, new RegisteredServiceProvider<>(provider));
	}

	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}

	/**
	 * Not part of Bukkit: args are player name, starting balance, then MATERIAL:display name
	 * crafts, each printed with its outcome.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bank bank = new Bank();
		bank.depositPlayer(args[0], Double.parseDouble(args[1]));
		server.enable(new JavaPlugin() {}, "Vault");
		server.register(Economy.class, bank);
		JavaPlugin plugin = server.load();
		for (int i = 2; i < args.length; i++) {
			String[] craft = args[i].split(":", 2);
			ItemStack item = new ItemStack(Material.valueOf(craft[0]));
			item.getItemMeta().setDisplayName(craft[1]);
			CraftItemEvent event = new CraftItemEvent(item, new Player(args[0]));
			server.callEvent(event);
			System.out.println(args[i] + ": " + (event.isCancelled() ? "cancelled" : "crafted")
					+ ", balance " + bank.getBalance(args[0]));
		}
		server.disablePlugin(plugin);
	}
}
