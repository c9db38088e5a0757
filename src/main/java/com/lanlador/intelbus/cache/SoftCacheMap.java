/*
 * Soft-reference tier: an access-ordered LinkedHashMap capped at 15 entries.
 */
package com.lanlador.intelbus.cache;

import java.util.LinkedHashMap;
import java.util.Map;

final class SoftCacheMap extends LinkedHashMap {
	private static final long serialVersionUID = 6040103833179403725L;
	final ImageCache imageCache;
	private static final int softCacheSize = 15;

	SoftCacheMap(ImageCache owner) {
		// The true flag selects access order, so each get refreshes an entry and the least
		// recently used entry goes first.
		super(softCacheSize, 0.75f, true);
		this.imageCache = owner;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		// When a put grows the map to 16 entries, the eldest one is dropped, so 15 remain.
		return size() > softCacheSize;
	}
}
