package fr.pcsoft.wdjava.framework.ihm.tab;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;

class TitleTextWatcher implements TextWatcher {

	/**
	 * Le composant TitleStrip associé
	 */
	final TitleStrip titleStrip;

    /**
     * L'onglet courant sur lequel les informations doivent être mises à jour
     */
    private TextView titleView;

    /**
     * Constructeur générique de la classe
     * @param titleStrip Le titleStrip cible
     */
    public TitleTextWatcher(final TitleStrip titleStrip, final TextView titleView) {
        this.titleStrip = titleStrip;
        this.titleView = titleView;
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        String text = s.toString();

        // Icône à ajouter dans l'onglet ??
        Drawable current = null;
        if(!text.equals("")) {
            // On va essayer de récupérer l'icône associée au volet sélectionné
            TabPagerAdapter adapter = (TabPagerAdapter) ((ViewPager)titleStrip.getParent()).getAdapter();
            if(adapter.selectedPosition >= 0 & adapter.selectedPosition < adapter.getCount()) {
                current = (titleStrip).container.getModel().get(
                        (titleStrip).container.getModel().convertIndexViewToModel(adapter
                                .selectedPosition)).getDrawable();
            }
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        if(text.trim().equals("")) {
            // Libellé vide : l'icône éventuelle est placée à gauche
            titleView.setCompoundDrawablesWithIntrinsicBounds(current, null, null, null);
        } else {
            if(titleView == titleStrip.lastTitle || titleView == titleStrip
                    .firstTitle) {
                // Composant avec le texte à gauche ou à droite c'est le normal
                if(titleStrip.container.normalStyle != null) {
                    // On applique le style sans sélection
                    titleView.setTextColor(((LafColor) titleStrip.container.normalStyle.getAttribute(
                            2, false)).getColor());
                }
                titleView.setSelected(false);
            } else if(titleView == titleStrip.centerTitle) {
                // Le cas du texte se déplaçant quand on change de volet
                if(titleStrip.container.selectedStyle != null) {
                    // On applique le style avec sélection
                    titleView.setTextColor(((LafColor) titleStrip.container.selectedStyle.getAttribute(
                            2, false)).getColor());
                }
                titleView.setSelected(true);
            }

            // Position de l'icône par rapport au libellé
            switch(titleStrip.container.getIconPosition()) {
                case 8192:
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, current);
                    break;
                case 16384:
                    titleView.setCompoundDrawablesWithIntrinsicBounds(current, null, null, null);
                    break;
                case 32768:
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, current, null);
                    break;
                default:
                    titleView.setCompoundDrawablesWithIntrinsicBounds(null, current, null, null);
                    break;
            }
        }
    }
}
