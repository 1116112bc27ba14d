// Host stand-in: reads the JSON files of the assets and data in every class path root.
package net.minecraft.resources;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public final class Resources {
	private static final ClassLoader LOADER = Resources.class.getClassLoader();

	public static JsonElement read(String path) {
		URL url = LOADER.getResource(path);
		return url == null ? null : read(url);
	}

	public static JsonElement read(URL url) {
		try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Every ROOT/NAMESPACE/DIR/NAME.json on the class path, by NAMESPACE:NAME. */
	public static Map<Identifier, JsonElement> list(String root, String dir) {
		Map<Identifier, JsonElement> found = new LinkedHashMap<>();
		try {
			for (URL url : Collections.list(LOADER.getResources(root))) {
				URI uri = url.toURI();
				try {
					if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
				} catch (FileSystemAlreadyExistsException e) {
					// opened by an earlier call
				}
				Path base = Path.of(uri);
				try (var files = Files.walk(base, 3)) {
					for (Path file : (Iterable<Path>) files::iterator) {
						Path rel = base.relativize(file);
						String name = rel.getNameCount() == 3 ? rel.getName(2).toString() : "";
						if (rel.getNameCount() == 3 && rel.getName(1).toString().equals(dir) && name.endsWith(".json")) {
							found.put(Identifier.fromNamespaceAndPath(rel.getName(0).toString(), name.replace(".json", "")), read(file.toUri().toURL()));
						}
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return found;
	}
}
