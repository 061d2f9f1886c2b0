/*
 * Shows the pages in a ViewPager whose adapter and page-change listener are both built around this
 * container. It has three layouts: a plain pager, a title strip placed inside the pager, or a
 * separate TabStrip. Model indexes and pager positions differ, so selectVolet and getCurrentIndex
 * convert between them through the model in opposite directions. Visibility and text changes
 * notify the adapter so the pager's pages follow the model. setModel registers a listener so the
 * model reports its own changes. release clears the base state first, then detaches the adapter
 * and listener.
 */
package fr.pcsoft.wdjava.framework.ihm.tab;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.convert.WDUnitConverter;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

public class ViewPagerTabContainer extends TabContainer {
	private static final String[] encodedStrings = {
			decrypt(toCharsXor("")), decrypt(toCharsXor("")) };
	/**
	 * Sixteen density-scaled pixels, computed once when the class loads.
	 */
	static final int defaultPadding = WDUnitConverter.scaleDensityPixels(16);
	/**
	 * Set to null by release. The other methods use it without a null check.
	 */
	ViewPager pager;

	private static String decrypt(final char[] data) {
		final int len = data.length;
		for (int i = 0; len > i; ++i) {
			char c = data[i];
			int xor = 0;
			switch (i % 5) {
				case 0:
					xor = 24 ;
					break;
				case 1:
					xor = 4 ;
					break;
				case 2:
					xor = 37 ;
					break;
				case 3:
					xor = 86 ;
					break;
				default:
					xor = 11 ;
			}
			data[i] = (char)(c ^ xor);
		}
		return new String(data).intern();
	}

	private static char[] toCharsXor(String s) {
		char[] data = s.toCharArray();
		if (data.length == 1) {
			data[0] ^= 0xb;
		}
		return data;
	}

	public ViewPagerTabContainer(final android.content.Context context) {
		super(context);
		pager = new LockableViewPager(this, context);
		pager.setAdapter(new TabPagerAdapter(this));
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void selectVolet(final int p_index, boolean p_setScroll) {
		// L'index du modèle doit être converti en index dans la liste des vues.
		pager.setCurrentItem(model.convertIndexModelToView(p_index), p_setScroll);
	}

	@Override
	public void setModel(final WDOnglet.ModeleDonneesOnglet p_modele) {
		super.setModel(p_modele);
		// Passing a null model only clears it. A data listener is attached only to a non-null
		// model.
		if (model != null) {
			model.setModelListener(new DataSetChangeListener(this));
		}
	}

	@Override
	public void setTabText(final String p_texte, final int p_index) {
		super.setTabText(p_texte, p_index);
		// Only in Android tab mode is the adapter also notified, because titles there come from
		// the strip inside the pager rather than from a TabStrip.
		if ((flags & TabContainer.FLAG_MODE_TAB_ANDROID) != 0) {
			pager.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void setVoletVisible(final boolean p_bIsVisible, final int p_indice) {
		super.setVoletVisible(p_bIsVisible, p_indice);
		// The base call may already have moved the selection off a hidden current page. Notifying
		// the adapter afterwards lets the pager rebuild its page list.
		pager.getAdapter().notifyDataSetChanged();
	}

	@Override
	public void release() {
		// The base release removes all views, including the pager. The adapter and listener are
		// then detached, since both were built with this container.
		super.release();
		if (pager != null) {
			pager.setAdapter(null);
			pager.setOnPageChangeListener(null);
			pager = null;
		}
	}

	@Override
	public final void buildView() {
		final Activity act = fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity();
		if ((flags & TabContainer.FLAG_MODE_TAB_NONE) != 0) {
			addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			if ((flags & TabContainer.FLAG_MODE_TAB_ANDROID) != 0) {
				final TitleStrip strip = new TitleStripFixedHeight(this, act);
					ViewPager.LayoutParams lyParam = new ViewPager.LayoutParams();
					// The strip is a child of the pager, so gravity, not child order, sets its
					// side. Only TAB_BOTTOM puts it at the bottom; the left and right positions
					// fall back to the top.
					lyParam.gravity = ((flags & TabContainer.FLAG_POSITION_TAB_BOTTOM) > 0) ? Gravity.BOTTOM : Gravity.TOP;
					lyParam.height = ViewPager.LayoutParams.WRAP_CONTENT;
					lyParam.width = ViewPager.LayoutParams.MATCH_PARENT;
					strip.setDrawFullUnderline(true);
					strip.drawIndicator = false;
					// Styles are applied only when the container has no title. With a title, only
					// the strip's spacing is changed.
					if (!ByteUtils.isEmpty(this.getTitle())) {
						final java.lang.reflect.Field field;
						try {
							// Suppression par réflexion d'une marge interne de PagerTabStrip
							field = PagerTabStrip.class.getDeclaredField(encodedStrings[1]);
							field.setAccessible(true);
							field.set(strip, 0);
							strip.setPadding(strip.getPaddingLeft(), strip.getPaddingTop(), strip.getPaddingRight(), 0);
						} catch (Exception e) {
							// A missing field or refused access is only logged, and the strip
							// keeps its default spacing.
							DebugLog.logError(encodedStrings[0], e);
						}
					} else {
						if (normalStyle != null) {
							// Property 2 of the normal style is used as the indicator color and
							// property 3 as the fill color. Both casts require those properties to
							// be LafColor instances.
							strip.setTabIndicatorColor(((fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor)normalStyle.getProperty(2, false)).getColor());
							strip.fillPaint = new Paint();
							strip.fillPaint.setStyle(Paint.Style.FILL);
							strip.fillPaint.setColor(((fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor)normalStyle.getProperty(3, false)).getColor());
						}
						if (selectedStyle != null) {
							// Property 3 of the selected style becomes the strip background.
							strip.setBackgroundColor(((fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor)selectedStyle.getProperty(3, false)).getColor());
						}
					}
					pager.addView(strip, lyParam);
					addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else {
				final TabStrip strip = new TabStrip(act, this);
				strip.rebuildTabs();
				final LayoutParams lyParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Weight 1 lets the pager take whatever height the strip leaves.
				lyParam.weight = 1f;
				addView(pager, lyParam);
				if ((flags & TabContainer.FLAG_POSITION_TAB_BOTTOM) > 0) {
					addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				} else {
					// Index 0 puts the strip first, above the pager.
					addView(strip, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			}
		}
	}

	@Override
	public int getCurrentIndex() {
		// Converts the pager position back to a model index, the reverse of selectVolet.
		return model.convertIndexViewToModel(pager.getCurrentItem());
	}
}
