/*
 * Tracks selected integer indices in a BitSet, with cached bounds and a dirty range of indices
 * changed since the last flush. Public operations change bits through select and deselect, which
 * keep the bounds and the dirty range current, then call flushDirty to report the changed range to
 * the listener as one event. While the model is active, flushed ranges also build up in a pending
 * range. flushPending reports that range again, with the flag false, when setActive switches the
 * model off. Only selectionMode 4 counts as single selection.
 */
package fr.pcsoft.wdjava.framework.ihm.gesture;

import java.util.BitSet;

import fr.pcsoft.wdjava.framework.log.DebugLog;

public class SelectionModel {

	private static final int NO_INDEX = -1;

	private static final int MAX_INDEX = Integer.MAX_VALUE;

	/**
	 * Starts at 99; setSelectionMode switches on this current value, not on the requested one.
	 */
	protected int selectionMode = 99;

	/**
	 * minSelected and maxSelected bound the set bits; Integer.MAX_VALUE and -1 mean empty, which
	 * is why isEmpty just compares them.
	 */
	private int minSelected = Integer.MAX_VALUE;

	private int maxSelected = -1;

	/**
	 * Union of ranges flushed while active, held until flushPending.
	 */
	private int pendingMin = MAX_INDEX;
	
	private int pendingMax = NO_INDEX;

	/**
	 * Union of indices touched by select or deselect since the last flushDirty.
	 */
	private int dirtyMin = MAX_INDEX;
	
	private int dirtyMax = NO_INDEX;

	private boolean active = false;

	private BitSet selected = new BitSet(32);

	private static final String ERROR_KEY = decrypt(prepareChars(""));
	
	private SelectionListener listener;

	/**
	 * Selecting an index that is already set marks nothing dirty and leaves the bounds alone.
	 */
	private final void select(int selectionId) {
		if (!selected.get(selectionId)) {
			selected.set(selectionId);
			markDirty(selectionId);
			minSelected = Math.min(minSelected, selectionId);
			maxSelected = Math.max(maxSelected, selectionId);
		}
	}

	private final void markDirty(int selectionId) {
		dirtyMin = Math.min(dirtyMin, selectionId);
		dirtyMax = Math.max(dirtyMax, selectionId);
	}

	/**
	 * Visits every index in the union of the old and new ranges, selecting those only in the new
	 * range and deselecting those only in the old. Where the ranges overlap, inverseSelection
	 * keeps indices selected, and false deselects them. For example, old [2,5], new [4,8] and true
	 * clears 2 and 3 and selects 4 to 8. An empty old range (MAX_VALUE, -1) reduces the loop to
	 * the new range, and indices outside both ranges are never touched.
	 */
	private void updateRange(int oldMin, int oldMax, int newMin, int newMax, boolean inverseSelection) {
		final int start = Math.min(newMin, oldMin);
		final int end = Math.max(newMax, oldMax);

		for (int i = start; i <= end; ++i) {
			boolean wasSelected = i >= oldMin && i <= oldMax;
			boolean isSelected = i >= newMin && i <= newMax;
			if (isSelected && wasSelected) {

				if (inverseSelection) {
					wasSelected = false;
				} else {
					isSelected = false;
				}
			}
			if (isSelected) {
				select(i);

			} else if (wasSelected) {
				deselect(i);
			}
		}

		flushDirty();
	}

	/**
	 * When the removed index was a bound, that bound walks inward to the next set bit; with bits
	 * {2,5,9}, deselecting 2 moves minSelected to 5. When no bits remain, both bounds are reset to
	 * their empty values.
	 */
	private void deselect(int selectionId) {
		if (!selected.get(selectionId))
			return;

		selected.clear(selectionId);
		markDirty(selectionId);

		if (selectionId == minSelected) {
			++minSelected;
			while ((minSelected <= maxSelected) && !selected.get(minSelected))
				++minSelected;
		}
		if (selectionId == maxSelected) {
			--maxSelected;
			while ((minSelected <= maxSelected) && !selected.get(maxSelected))
				--maxSelected;
		}

		if (isEmpty()) {
			minSelected = Integer.MAX_VALUE;
			maxSelected = -1;
		}
	}

	private static String decrypt(char[] c) {
		for (int i = 0, max = c.length; max > i; i++) {
			int d = 0;
			switch (i % 5) {
				case 0: {
					d = 14;
					break;
				}
				case 1: {
					d = 14;
					break;
				}
				case 2: {
					d = 72;
					break;
				}
				case 3: {
					d = 74;
					break;
				}
				default: {
					d = 31;
					break;
				}
			}
			c[i] = (char) (c[i] ^ d);
		}
		return new String(c).intern();
	}

	private static char[] prepareChars(String chaine) {
		final char[] c = chaine.toCharArray();
		if (c.length == 1)
			c[0] ^= 0x1F;
		return c;
	}

	/**
	 * Copies the state of each index from offset up to maxSelected to index + amount, top down,
	 * then clears the amount indices starting at offset. For bits {3,4}, shift(2,2) yields {5,6}.
	 */
	public void shift(int offset, int amount) {
		for (int i = maxSelected; i >= offset; --i) {
			if (selected.get(i)) {
				select(i + amount);
			} else {
				deselect(i + amount);
			}
		}
		for (int i = offset; i <= offset + amount - 1; ++i) {
			deselect(i);
		}

		flushDirty();

	}

	protected void fireSelectionChanged(int first, int last, boolean setProgrammaticChangeTo) {
		if (listener != null) {
			listener.onSelectionChanged(new ListSelectionEvent(SelectionModel.this, first, last, setProgrammaticChangeTo));
		}
	}

	public final void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Only a real change flushes pending, and the new state is passed as the event flag.
	 */
	public void setActive(boolean b) {
		if (b != active) {
			active = b;
			flushPending(active);
		}
	}

	public boolean isActive() {
		return active;
	}

	public final int getMinSelected() {
		return isEmpty() ? NO_INDEX : minSelected;
	}

	/**
	 * A -1 argument is ignored. Outside single mode, a range strictly inside the current bounds is
	 * stretched to maxSelected, so a selection spanning [2,10] with selectRange(4,6) selects 4 to
	 * 10. The empty old range means this only adds bits.
	 */
	public void selectRange(int l1, int l2) {
		if (l1 == NO_INDEX || l2 == NO_INDEX)
			return;

		final int min = Math.min(l1, l2);
		int max = Math.max(l1, l2);
		if (!isSingleSelection() && (min > minSelected) && (max < maxSelected)) {
			max = maxSelected;
		}

		updateRange(Integer.MAX_VALUE, -1, min, max, false);
	}

	protected void flushPending(boolean fireEvent) {
		if (pendingMax != -1) {
			final int min = pendingMin;
			final int max = pendingMax;
			pendingMin = MAX_INDEX;
			pendingMax = NO_INDEX;
			fireSelectionChanged(min, max, fireEvent);
		}
	}

	/**
	 * The bounds check answers false for any index outside them, including negatives or an empty
	 * model, without reading the bit set.
	 */
	public final boolean isSelected(int index) {
		if (index < minSelected || index > maxSelected) {
			return false;
		}
		return selected.get(index);
	}

	/**
	 * The dirty range is copied and reset before the event fires, so changes made by the listener
	 * start a new range. The flag passed to the listener equals isActive.
	 */
	protected final void flushDirty() {

		if (dirtyMax != -1) {

			final boolean fireEvent = isActive();
			if (isActive()) {
				pendingMin = Math.min(pendingMin, dirtyMin);
				pendingMax = Math.max(pendingMax, dirtyMax);
			}
			
			final int minS = dirtyMin;
			final int maxS = dirtyMax;
			
			dirtyMin = MAX_INDEX;
			dirtyMax = NO_INDEX;
			
			this.fireSelectionChanged(minS, maxS, fireEvent);
		}
	}

	/**
	 * Leaving mode 3, 5 or 99 with more than one index selected first collapses the selection to
	 * its lowest index through extendSelection(min, min). From mode 4 the mode is simply replaced.
	 * From any other current mode, the change is logged and ignored.
	 */
	public final void setSelectionMode(int selectionMode) {
		switch (this.selectionMode) {
			case 3:
			case 5:
			case 99: {
				if (getSelectedCount() > 1) {
					final int mins = getMinSelected();
					extendSelection(mins, mins);
				}
			}
			// fall through
			case 4: {
				this.selectionMode = selectionMode;
				break;
			}
			default: {
				DebugLog.logError(ERROR_KEY);
				break;
			}
		}
	}

	/**
	 * The old bounds are the current ones, so everything outside the new range is cleared. In
	 * single mode the range runs from the smaller to the larger argument: with [2,5] selected,
	 * extendSelection(7,4) leaves 4 to 7. In other modes the range is just l2.
	 */
	public void extendSelection(int l1, int l2) {
		if (l1 == NO_INDEX || l2 == NO_INDEX)
			return;

		final int p;
		if (isSingleSelection()) {
			p = Math.min(l1, l2);
			l2 = Math.max(l1, l2);
		} else {
			p = l2;
		}

		updateRange(minSelected, maxSelected, p, l2, true);

	}

	/**
	 * On an empty model, maxSelected is -1, so selectRange returns at once.
	 */
	public void reselect() {
		selectRange(minSelected, maxSelected);
	}

	/**
	 * For each index from the lower argument up to maxSelected, copies the state found (width of
	 * [l1,l2]) positions higher, shifting the selection down. With bits {5}, restoreSelection(2,3)
	 * leaves {3}.
	 */
	public void restoreSelection(int l1, int l2) {
		final int min = Math.min(l1, l2);
		final int max = Math.max(min, l2);
		for (int i = min; i <= maxSelected; ++i) {
			if (selected.get(i + (max - min + 1))) {
				select(i);
			} else {
				deselect(i);
			}
		}
		flushDirty();

	}

	/**
	 * Same range rule as extendSelection, but with an empty old range it only adds and never
	 * clears.
	 */
	public void extendSelectionTo(int l1, int l2) {
		if (l1 == NO_INDEX || l2 == NO_INDEX)
			return;

		final int p;
		if (isSingleSelection()) {
			p = Math.min(l1, l2);
			l2 = Math.max(l1, l2);
		} else {
			p = l2;
		}

		updateRange(Integer.MAX_VALUE, -1, p, l2, true);

	}

	public final boolean isEmpty() {
		return minSelected > maxSelected;
	}

	public final SelectionListener getListener() {
		return listener;
	}

	public final boolean isSingleSelection() {
		return selectionMode == 4;
	}

	public final int getMaxSelected() {
		return maxSelected;
	}

	/**
	 * Allocates the full bound width, then trims the array to the count found; an empty model
	 * yields a zero-length array.
	 */
	public final int[] getSelectedIndices() {
		final int mins = getMinSelected();
		final int maxs = getMaxSelected();
		if (mins == -1 || maxs == -1) {
			return new int[0];
		}
		int[] ret = new int[maxs - mins + 1];
		int cntr = 0;
		for (int i = mins; i <= maxs; ++i) {
			if (isSelected(i)) {
				ret[cntr++] = i;
			}
		}

		if (cntr < ret.length) {
			int[] r2 = new int[cntr];
			System.arraycopy(ret, 0, r2, 0, cntr);
			ret = r2;
		}
		return ret;
	}

	/**
	 * Scans every index between the bounds, so the cost grows with their span rather than with the
	 * count; an empty model gives 0.
	 */
	public final int getSelectedCount() {
		final int mins = getMinSelected();
		final int maxs = getMaxSelected();

		int ret = 0;
		for (int i = mins; i <= maxs; ++i) {
			if (isSelected(i)) {
				++ret;
			}
		}
		return ret;
	}

	public final int getSelectionMode() {
		return selectionMode;
	}

}
