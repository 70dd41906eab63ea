/*
 * Charges players through the Vault economy when they craft a stick whose display name matches one
 * of four staff names, and cancels the craft when their balance is below the configured price.
 * onEnable first calls setupEconomy, which fills the static economy field. Only then does it write
 * default prices and register this object as a listener, so onStaffCraft runs only once a provider
 * exists. Each craft event checks the result's name and type, then either cancels the craft or
 * withdraws the price and reports it.
 */
package me.EvneTro.StaffCrafter;

import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Used only for the missing-Vault error; the other messages go through the plugin's own
	 * logger.
	 */
	private static final Logger log = Logger.getLogger("Minecraft");
    /**
     * Set by setupEconomy and read by every charge in onStaffCraft.
     */
    public static Economy economy = null;

    @Override
    public void onEnable()
    {
        // Returning early skips config setup and listener registration, so the handler never runs
        // without a provider.
        if (!setupEconomy() ) {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        FileConfiguration config = this.getConfig();
        config.addDefault("StaffCrafter.Prices.Regeneration_Staff", 5000);
        config.addDefault("StaffCrafter.Prices.Fire_Resistance_Staff", 5000);
        config.addDefault("StaffCrafter.Prices.Swiftness_Staff", 5000);
        config.addDefault("StaffCrafter.Prices.Strength_Staff", 5000);
        // With copyDefaults, saveConfig writes any missing price keys at 5000 and keeps values
        // already in the file.
        config.options().copyDefaults(true);
        this.saveConfig();
        getLogger().info("StaffCrafter Enabled");
        getServer().getPluginManager().registerEvents(this, this);
    }
    
    @Override
    public void onDisable()
    {
        getLogger().info("StaffCrafter Disabled");
    }
    
    private boolean setupEconomy()
    {
        // Fails when Vault is not loaded, or when no Economy service is registered with the
        // services manager.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        // A registration can still yield a null provider, so success depends on the provider
        // itself.
        return economy != null;
    } 
    
    @EventHandler
	public void onStaffCraft(CraftItemEvent e) {
    	// The item in the crafting result slot, whose name and type decide whether a charge
    	// applies.
    	ItemStack c = e.getCurrentItem();
		final ItemMeta im = c.getItemMeta();
		Player crafter = (Player) e.getWhoClicked();
    	// Items without a custom display name skip every price check and craft for free.
    	if (crafter instanceof Player && im != null && im.hasDisplayName()) {
    		// The name match ignores case, so "regeneration staff" also matches; the STICK check
    		// keeps other renamed items from being charged.
    		if (im.getDisplayName().equalsIgnoreCase(ChatColor.stripColor("") + "Regeneration Staff")) {
    			if (c.getType() == Material.STICK) {
    				// The price is read from config on each craft, so edited values apply without
    				// re-registering.
    				if(!economy.has(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Regeneration_Staff"))){
                        crafter.sendMessage(ChatColor.RED + "Sorry, you do not have enough money to craft this!");
                        // Cancelling blocks the craft, and returning stops the remaining name
                        // checks.
                        e.setCancelled(true);
                        return;
                    }else{
                        // The balance was checked just above, so the withdrawal runs only when the
                        // player can cover the price.
                        economy.withdrawPlayer(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Regeneration_Staff"));
                        crafter.sendMessage(ChatColor.GREEN + "" + this.getConfig().getInt("StaffCrafter.Prices.Regeneration_Staff") + ChatColor.GRAY + " has been taken from your account.");
                    }
    			}
    		}
    		// These checks are separate ifs rather than else-ifs; the four names differ, so at
    		// most one matches a given item.
    		if(im.getDisplayName().equalsIgnoreCase(ChatColor.stripColor("") + "Fire Resistance Staff")){
                if(c.getType() == Material.STICK){
                    if(!economy.has(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Fire_Resistance_Staff"))){
                        crafter.sendMessage(ChatColor.RED + "Sorry, you do not have enough money to craft this!");
                        e.setCancelled(true);
                        return;
                    }else{
                        economy.withdrawPlayer(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Fire_Resistance_Staff"));
                        crafter.sendMessage(ChatColor.GREEN + "" + this.getConfig().getInt("StaffCrafter.Prices.Fire_Resistance_Staff") + ChatColor.GRAY + " has been taken from your account.");
                    }
                }
            }
            // Same flow as above, priced by the Swiftness_Staff key.
            if(im.getDisplayName().equalsIgnoreCase(ChatColor.stripColor("") + "Swiftness Staff")){
                if(c.getType() == Material.STICK){
                    if(!economy.has(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Swiftness_Staff"))){
                        crafter.sendMessage(ChatColor.RED + "Sorry, you do not have enough money to craft this!");
                        e.setCancelled(true);
                        return;
                    }else{
                        economy.withdrawPlayer(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Swiftness_Staff"));
                        crafter.sendMessage(ChatColor.GREEN + "" + this.getConfig().getInt("StaffCrafter.Prices.Swiftness_Staff") + ChatColor.GRAY + " has been taken from your account.");
                    }
                }
            }
            // Same flow as above, priced by the Strength_Staff key; with a default of 5000, a
            // player holding 4999 is refused.
            if(im.getDisplayName().equalsIgnoreCase(ChatColor.stripColor("") + "Strength Staff")){
                if(c.getType() == Material.STICK){
                    if(!economy.has(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Strength_Staff"))){
                        crafter.sendMessage(ChatColor.RED + "Sorry, you do not have enough money to craft this!");
                        e.setCancelled(true);
                        return;
                    }else{
                        // A successful craft costs the configured Strength_Staff price.
                        economy.withdrawPlayer(crafter.getName(), this.getConfig().getInt("StaffCrafter.Prices.Strength_Staff"));
                        crafter.sendMessage(ChatColor.GREEN + "" + this.getConfig().getInt("StaffCrafter.Prices.Strength_Staff") + ChatColor.GRAY + " has been taken from your account.");
                    }
                }
            }
    	}
	}
}
