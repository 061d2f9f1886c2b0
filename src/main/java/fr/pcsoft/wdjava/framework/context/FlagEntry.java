/*
 * Per-name record of a FlagSet: an allowed flag and a counter that starts at 1.
 */
package fr.pcsoft.wdjava.framework.context;

class FlagEntry
{
	final FlagSet owner;
	boolean allowed = true;
	int refCount = 1;

	public FlagEntry(final FlagSet flagSet, boolean isActive)
	{
		this.owner = flagSet;
		this.allowed = isActive;
	}
}
