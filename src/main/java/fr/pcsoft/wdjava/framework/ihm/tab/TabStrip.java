package fr.pcsoft.wdjava.framework.ihm.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.WDOnglet;
import fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

public class TabStrip extends HorizontalScrollView implements View.OnClickListener,
		SelectionListener {

	TabContainer model;
	int maxTabWidth = -1;
	Runnable pendingScroll;
	private LinearLayout tabContainer;

	public TabStrip(Context context, final TabContainer model) {
		super(context);
		this.model = model;
		this.model.addSelectionListener(this, 0);
		tabContainer = new LinearLayout(context);
		setHorizontalScrollBarEnabled(false);
		addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private final void scheduleScrollToTab(final int i) {
		if (pendingScroll != null) {
			removeCallbacks(pendingScroll);
			pendingScroll = null;
		}
		if(!(i < 0 || i >= tabContainer.getChildCount())) {
			final TabLabel tab = (TabLabel) tabContainer.getChildAt(i);
			pendingScroll = new ScrollToTabTask(this, tab);
			post(pendingScroll);
		}
	}

	public void updateSelection() {
		int newPosition = model.getCurrentIndex();
		int childCount = tabContainer.getChildCount();
		if(!(newPosition < 0 || newPosition >= childCount)) {
			int i = 0;
			while(i < childCount) {
				TabLabel tabl = (TabLabel) tabContainer.getChildAt(i);
				boolean selected = i == newPosition;
				// On évite de réappliquer le style si il n'y a pas besoin
				if(tabl.isSelected() != selected) {
					tabl.applyStyle(selected ? model.getNormalStyle() : model.getSelectedStyle());
					tabl.setSelected(selected);
				}
				if(selected) {
					scheduleScrollToTab(newPosition);
				}
				++i;
			}
		}
	}

	/**
	 * Affecte l'icône au libellé d'onglet spécifié par sa position
	 * @param drawable
	 *            L'icône à associer à l'onglet
	 * @param index
	 *            La position de l'onglet dans le conteneur
	 */
	public final void setTabIcon(Drawable drawable, int index) {
		int childCount = tabContainer.getChildCount();
		if (!(index < 0 || index >= childCount)) {
			((TabLabel) tabContainer.getChildAt(index)).setIconDrawable(drawable);
		}
	}

	/**
	 * Récupère l'onglet situé à la position spécifiée dans le conteneur des onglets
	 * @param index La position de l'onglet à retourner
	 * @return Le onglet stocké dans le conteneur sous forme de View => à convertir par conséquent le cas échéant
	 */
	public final TextView getTabAt(int index) {
		return index < 0 || index >= getTabCount() ? null : (TextView) tabContainer.getChildAt(index);
	}

	public final void release() {
		if(model != null) {
			model.removeSelectionListener(this);
			model = null;
		}
		tabContainer = null;
		if(pendingScroll != null) {
			removeCallbacks(pendingScroll);
			pendingScroll = null;
		}
		removeAllViews();
	}

	/**
	 * Retourne le nombre d'onglets placés dans le scroller
	 * @return Le nombre d'onglet
	 */
	public final int getTabCount() {
		return tabContainer.getChildCount();
	}

	/**
	 * Cette méthode permet de mettre à jour le conteneur des onglets (le TabStrip) à l'aide des informations stockées dans son
	 * modèle de données (ModeleDonneesOnglet) c'est à dire créer un onglet pour chaque volet (masqué si le volet n'est pas visible)
	 */
    public final void rebuildTabs() {
        if(pendingScroll != null) {
            removeCallbacks(pendingScroll);
            pendingScroll = null;
        }

        // Nettoyage de la vue au cas où...
        tabContainer.removeAllViews();

		WDOnglet.ModeleDonneesOnglet data = model.getModel();
		// On récupère le nombre total de volets
		int count = data.getNbVolets();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		// Construction des onglets en fonction
		for(int i = 0; i < count; i++) {
            // Construction d'un nouvel onglet
			TabLabel current = new TabLabel(this, ActivityHolder.getActivity());
			current.setFocusable(true);
			current.setOnClickListener(this);
            // Style très important
            current.applyStyle(model.getSelectedStyle());
			WDVoletOnglet view = data.get(i);
			// Libellé de l'onglet (couleur + Police)
			current.setText(view._getLibelle());
            // Ajout d'une icône à l'onglet si il y en a une
            Drawable drawable = view.getDrawable();
            if (drawable != null) {
                current.setIconDrawable(drawable);
            }
			// Ajout de l'onglet avec TOUJOURS le même style de paramètres "visuels" !!!
            if(!view._isVisible()) {
                current.setVisibility(View.GONE);
            }
			tabContainer.addView(current, layoutParams);
		}

		// Mise à jour de la sélection
		updateSelection();
        // On force le recalcul de la vue
        requestLayout();
    }

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(pendingScroll != null) {
			post(pendingScroll);
		}
	}

	/**
	 * Valide une action de l'utilisateur sur un onglet composant le TabStrip
	 *
	 * @param view
	 *            L'onglet validé par l'utilisateur
	 */
	@Override
	public void onClick(final View view) {
		final int index = tabContainer.indexOfChild(view);
		if(index != model.getCurrentIndex()) {
			// On sélectionne le volet correspondant dans le modèle
			model.selectVolet(index, true);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(pendingScroll != null) {
			removeCallbacks(pendingScroll);
		}
	}

	@Override
	public void onMeasure(final int widthSpec, final int heightSpec) {
		setFillViewport(true);

		int childCount = tabContainer.getChildCount();
		// On compte les onglets réellement affichés
		for (int i = childCount - 1; i >= 0; i--) {
			if (tabContainer.getChildAt(i).getVisibility() != View.VISIBLE) {
				childCount--;
			}
		}

		maxTabWidth = -1;
		if (childCount > 1) {
			if (childCount > 2) {
				maxTabWidth = (int) (MeasureSpec.getSize(widthSpec) * 0.4f);
			} else {
				maxTabWidth = MeasureSpec.getSize(widthSpec) / 2;
			}
		}

		final int oldWidth = getMeasuredWidth();
		super.onMeasure(widthSpec,
				MeasureSpec.makeMeasureSpec(model.getTabHeight(), MeasureSpec.EXACTLY));
		final int newWidth = getMeasuredWidth();

		if (oldWidth != newWidth) {
			// the width has changed, re-align the selected tab
			scheduleScrollToTab(model.getCurrentIndex());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSelectionVolet(int position) {
		// Mise à jour de la sélection des onglets
		updateSelection();
	}
}
