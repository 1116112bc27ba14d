// Host stand-in: named values, as an entity or block entity saves them.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
	private final TreeMap<String, Object> tags = new TreeMap<>();

	public boolean contains(String key) { return tags.containsKey(key); }
	public Set<String> keySet() { return tags.keySet(); }
	public Object get(String key) { return tags.get(key); }
	public void put(String key, Object value) { tags.put(key, value); }
	public void putAll(CompoundTag other) { tags.putAll(other.tags); }
	public Object remove(String key) { return tags.remove(key); }
	@Override public String toString() { return tags.toString(); }

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		// This copy is shallow and shares its values, while the game's copy deep-copies nested
		// tags.
		copy.putAll(this);
		return copy;
	}
}
