/*
 * Builds a TabHost in code: a vertical LinearLayout with the tab bar on top and a content frame
 * taking the remaining height. Each volet then adds a tab whose content is a panel view built by
 * the caller.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

/**
 * Vue d'un champ onglet : la barre des onglets et, dessous, le panneau du volet affiché.
 */
class TabHostOnglet extends TabHost
{
	TabHostOnglet(Context context)
	{
		super(context);
		LinearLayout disposition = new LinearLayout(context);
		disposition.setOrientation(LinearLayout.VERTICAL);
		TabWidget barre = new TabWidget(context);
		// TabHost finds its bar and its content frame through these framework ids.
		barre.setId(android.R.id.tabs);
		disposition.addView(barre, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		FrameLayout contenu = new FrameLayout(context);
		contenu.setId(android.R.id.tabcontent);
		// Height 0 with weight 1 makes the content frame fill the space below the bar.
		disposition.addView(contenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		addView(disposition, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Ajoute un onglet qui affiche le panneau d'un volet. */
	void addVolet(final View panneau, String libelle)
	{
		// The tag is the current tab count, so tabs are tagged 0, 1, 2 in the order they are
		// added.
		addTab(newTabSpec(String.valueOf(getTabCount())).setIndicator(libelle).setContent(new TabContentFactory()
		{
			@Override
			public View createTabContent(String tag)
			{
				// Always returns the same panel supplied by the caller rather than building a new
				// view.
				return panneau;
			}
		}));
	}

	/** Nombre d'onglets. */
	int getTabCount()
	{
		return getTabWidget().getTabCount();
	}
}
