// Stand-in for the Bukkit API: a YAML file of nested maps named by dotted paths, with defaults and a header.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	public void header(String text) {
		header = text;
	}

	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	private Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/**
	 * A null value is stored as an entry here, whereas Bukkit's set removes the key.
	 */
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++) {
			map = (Map<String, Object>) map.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		map.put(keys[keys.length - 1], value);
	}

	public void load(File file) {
		try {
			root = file.exists() && new Yaml().load(Files.readString(file.toPath())) instanceof Map map ? map : new LinkedHashMap<>();
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		if(copyDefaults) {
			defaults.forEach((path, value) -> {
				if(get(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			file.getParentFile().mkdirs();
			// Only the header's first line gets a "#" here, whereas Bukkit comments out every
			// header line.
			Files.writeString(file.toPath(), "# " + header + "\n" + new Yaml(options).dump(root));
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
