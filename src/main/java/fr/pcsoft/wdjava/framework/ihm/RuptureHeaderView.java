package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fr.pcsoft.wdjava.framework.ihm.cadre.Cadre;
import fr.pcsoft.wdjava.framework.ihm.zr.RuptureRenderer;
import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

class RuptureHeaderView extends RelativeLayout {
	final RuptureRowAdapter adapter;
	private WDRuptureZR rupture =null;
	
	public RuptureHeaderView(RuptureRowAdapter adapterp, Context context,
			WDRuptureZR ruptureZR) {
		super(context);
		adapter=adapterp;
		rupture=ruptureZR;

		// On ajoute un bouton en première cellule si :
		// - la rupture est le haut de rupture de sa liaison et
		// - la ZR autorise à réduire ou étendre la rubrique
		if (adapterp.zone.getLiaisonRupture(rupture).getHautRupture()==rupture && adapterp.zone.isAvecBtnEnrouleDeroule()) {
			ImageButton image = new ImageButton(context);
			// On attache le click.
			image.setOnClickListener(new RuptureButtonClickListener(this, adapterp));
			// Pas de fond pour le bouton.
			image.setBackgroundDrawable(null);
			// Par défaut on ajoute un minimum de padding 5px de tous les côtés.
			image.setPadding(5, 5, 5, 5);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.addRule(CENTER_VERTICAL);
			lp.addRule(ALIGN_PARENT_LEFT);
			// Ajout du bouton.
			addView(image, lp);
		}
	}

	void setButtonImage(Drawable drawable) {
		((ImageView) getChildAt(0)).setImageDrawable(drawable);
	}
	
	void updateVisibility(boolean visible) {
		setVisibility(rupture.isRuptureVisible() && visible ? View.VISIBLE : View.GONE);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		final RuptureRenderer rd = rupture.getRenderer();
		
		// Dessin du cadre, des séparateurs et des vues enfants
		final boolean avecDessinDonnees = !(adapter.zone.cacheManager!=null && adapter.zone.cacheManager.isSuspended());
				
		// Dessin du cadre
		Cadre cadre = rupture.getCadre();
		if (avecDessinDonnees && cadre != null) {
			cadre.drawOnViewWithPath(canvas, rd, null);
		}

		// Dessin des données
		if (adapter.zone.cacheManager==null || adapter.zone.cacheManager.isSuspended()) {
			rd.draw(canvas);
		}
		
		if (avecDessinDonnees) {
			// Dessin des séparateurs.
			adapter.zone.dessinerSeparateurs(canvas, rd.getWidth(), rd.getHeight());
			
			super.dispatchDraw(canvas);
		}
	}
}
