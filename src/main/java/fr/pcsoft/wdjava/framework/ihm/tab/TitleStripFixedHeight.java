/*
 * Forces the title strip to a fixed height: the width spec passes through unchanged, while the
 * height spec is replaced by an exact one taken from the container's tab height.
 */
package fr.pcsoft.wdjava.framework.ihm.tab;

import android.content.Context;

@SuppressWarnings("deprecation")
class TitleStripFixedHeight extends TitleStrip {

	/**
	 * Le conteneur associé à ce volet
	 */
	final ViewPagerTabContainer container;

	TitleStripFixedHeight(final ViewPagerTabContainer container, final Context context) {
		super(container, context);
		this.container = container;
	}

	@Override
	protected void onMeasure(final int w, final int h) {
		// EXACTLY ignores the height the parent offers, so the strip keeps the container's tab
		// height whatever its titles contain.
		super.onMeasure(w, MeasureSpec.makeMeasureSpec(container.getTabHeight(), MeasureSpec.EXACTLY));
	}
}
