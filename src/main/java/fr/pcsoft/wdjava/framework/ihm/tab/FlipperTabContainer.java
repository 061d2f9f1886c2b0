/*
 * Shows one page at a time in a ViewFlipper, filled with the model's panels in model order, with
 * an optional TabStrip above or below it. The flipper's displayed child is the only selection
 * state: selectVolet changes it and notifies listeners, and getCurrentIndex reads it back.
 * buildView iterates the model, so it needs setModel to have run first.
 */
package fr.pcsoft.wdjava.framework.ihm.tab;

import java.util.Iterator;

public class FlipperTabContainer extends TabContainer {
	private android.widget.ViewFlipper flipper;

	public FlipperTabContainer(final android.content.Context context) {
		super(context);
		flipper = new android.widget.ViewFlipper(context);
	}

	@Override
	public void selectVolet(final int p_index, final boolean p_setScroll) {
		final int selectedIndex = getCurrentIndex();
		// Re-selecting the current page does nothing, so listeners fire only on a real change, in
		// list order.
		if (p_index != selectedIndex) {
			flipper.setDisplayedChild(p_index);
			if (selectionListeners != null && !selectionListeners.isEmpty()) {
				for (SelectionListener listener : selectionListeners) {
					listener.onSelectionVolet(p_index);
				}
			}
		}
	}

	@Override
	public void buildView() {
		Iterator<fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet> it = model.iterator();
		while (it.hasNext()) {
			flipper.addView(it.next().getPanel());
		}
		// With no tab mode, the flipper fills the whole container. Otherwise weight 1 gives it
		// whatever height the strip leaves.
		if ((flags & TabContainer.FLAG_MODE_TAB_NONE) != 0) {
			addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			TabStrip strip = new TabStrip(fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity(), this);
			strip.rebuildTabs();
			LayoutParams lyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lyParam.weight = 1f;
			addView(flipper, lyParam);
			if ((flags & TabContainer.FLAG_POSITION_TAB_BOTTOM) > 0) {
				addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			} else {
				// Index 0 puts the strip first in the vertical layout, above the flipper.
				addView(strip, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Renvoie l'index du volet actuellement sélectionné dans le onglet (le premier onglet a l'index 0).
	 *
	 * @return L'index du volet actuellement sélectionné.
	 */
	@Override
	public int getCurrentIndex() {
		return flipper.getDisplayedChild();
	}
}
