/*
 * Tracks per-name allow or deny decisions, each with its own counter. Separately, it keeps a
 * started/ended state and a shared counter, driven by begin, finish and incrementCount.
 */
package fr.pcsoft.wdjava.framework.context;

import java.util.HashMap;

// Ensemble d'entrées nommées, autorisées ou refusées, avec un compteur par entrée
public class FlagSet implements Releasable {
	/**
	 * Created on the first allow or deny, and nulled again by release.
	 */
	private HashMap<String, FlagEntry> entries = null;
	private boolean started = false;
	private boolean ended = false;
	private int count = 0;

	public FlagSet() {
	}

	/**
	 * Clears the state and the shared counter but keeps the entries; release does the reverse.
	 */
	public void reset() {
		this.started = false;
		this.ended = false;
		this.count = 0;
	}

	/**
	 * A name with no entry is neither allowed nor denied.
	 */
	public boolean isAllowed(String mapKey) {
		if (this.entries != null) {
			FlagEntry flagEntry = this.entries.get(mapKey);
			if ((flagEntry != null) && flagEntry.allowed) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isEnded() {
		return this.ended;
	}

	public boolean isDenied(String mapKey) {
		if (this.entries != null) {
			FlagEntry flagEntry = this.entries.get(mapKey);
			if ((flagEntry != null) && !flagEntry.allowed) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Replaces any existing entry for the name, so its counter restarts at 1.
	 */
	public void deny(final String mapKey) {
		if(this.entries == null){
			this.entries = new HashMap<String, FlagEntry>();
		}
		entries.put(mapKey, new FlagEntry(this, false));
	}
	
	public boolean isStarted() {
		return this.started;
	}

	public void remove(final String mapKey) {
		if (entries != null) {
			this.entries.remove(mapKey);
		}
	}
	
	/**
	 * As with deny, an existing entry and its counter are replaced.
	 */
	public void allow(final String mapKey) {
		if(this.entries == null){
			this.entries = new HashMap<String,FlagEntry>();
		}
		entries.put(mapKey, new FlagEntry(this, true));
	}
	
	
	/**
	 * Both begin and finish set the counter to 1, so the next incrementCount returns 2.
	 */
	public void begin() {
		this.started = true;
		this.ended = false;
		this.count = 1;
	}

	public void finish() {
		this.started = false;
		this.ended = true;
		this.count = 1;
	}

	public int getCount() {
		return this.count;
	}

	/**
	 * Pre-increments the entry counter, so the first bump after allow or deny returns 2. An
	 * unknown name returns 1 without creating an entry.
	 */
	public int bumpEntry(final String mapKey) {
		if(this.entries != null){
			FlagEntry flagEntry = this.entries.get(mapKey);
			if(flagEntry != null){
				return ++flagEntry.refCount;
			}
		}
		return 1;
	}

	public int incrementCount() {
		return ++this.count;
	}

	@Override
	public void release() {
		if (this.entries != null) {
			this.entries.clear();
			this.entries = null;
		}
	}
}
