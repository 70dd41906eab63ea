// Stand-in for Bukkit's FileConfiguration: one "path: value" line per setting.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.TreeMap;

public class FileConfiguration {
	private final Properties defaults = new Properties();
	private final Properties values = new Properties(defaults);
	private final File file;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (var in = new FileReader(file)) {
				values.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void addDefault(String path, Object value) {
		defaults.setProperty(path, String.valueOf(value));
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, sets each default not set, so that save writes it. */
	public void copyDefaults(boolean value) {
		if (value) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	public int getInt(String path) {
		return Integer.parseInt(values.getProperty(path, "0"));
	}

	public void save() {
		StringBuilder text = new StringBuilder();
		// Writes every set key sorted as flat path: value lines, where Bukkit writes nested YAML
		// and its save takes a file.
		new TreeMap<>(values).forEach((path, value) -> text.append(path + ": " + value + "\n"));
		try {
			Files.writeString(file.toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
