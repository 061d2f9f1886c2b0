package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.log.DebugLog;

class RepeteeRowView extends RelativeLayout implements RepeteeCellContract {

	final WDZoneRepetee zone;
	protected int index = -1;
	private static final String[] lookupStrings={decodeString(toCharBuffer("")),decodeString(toCharBuffer(""))};
	
	public RepeteeRowView(WDZoneRepetee zoneRepetee, Context context) {
		super(context);
		zone=zoneRepetee;
		setBackgroundDrawable(null);
		
		// Initialisation de la hauteur
		setupHeight(context);

		if (zone.cacheManager != null) {
			setWillNotCacheDrawing(true);
			setDrawingCacheEnabled(false);
		}
	}

	public final void applyRowAttributes(int position) {
		if (position>=0) {
			RowItem identifiantLigne= (RowItem) zone.rowItems.getItem(position);
			if (identifiantLigne==null) {
				DebugLog.log(lookupStrings[1]);
			} else {
				if (zone.cacheManager==null || !zone.cacheManager.isSuspended()) {
					LafColor couleur= (LafColor) identifiantLigne.getInfoStyle(3);
					if (couleur==null) {
						couleur=position % 2==0 ? zone.evenRowStyle : zone.oddRowStyle;
					}
					zone.currentRowStyle=couleur;
				}
				
				if (zone.cacheManager==null || zone.cacheManager.isSuspended()) {
					zone.affecterAttributVersPropChamp(identifiantLigne,null);
				}
			}
		}
	}
	
	/**
	 * Initialisation de la hauteur
	 */
	protected void setupHeight(Context context) {
		createContainer(context).setMinimumHeight(zone._getHauteurLigne());
	}
	
	/**
	 * Dessine le fond de la ligne selon son état de sélection.
	 */
	protected void drawRowContent(Canvas canvas) {
		boolean enSelection=false;
		switch (zone.selectionHandler.getSelectionMode()) {
			case 3 :
			case 4 : {
				enSelection=zone.selectionHandler.isSelected(zone.convertirIndiceModeleVersVue(index));
			} break;
			case 99 : {
				enSelection=isPressed() || isSelected();
			} break;
		}
		RowPainter.drawRowBackground(zone.backgroundView, canvas, index, enSelection);
	}

	protected ViewGroup createContainer(Context context) {
		ViewGroup contenuPrincipal = this;
		if (zone.layoutInfo != null && zone.layoutInfo.getOwner() == zone) {
			// Ajout d'un conteneur intermédiaire pour le contenu de la ligne.
			contenuPrincipal=new RowFooterView(this, context);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(ALIGN_PARENT_BOTTOM);
			contenuPrincipal.setLayoutParams(lp);
			addView(contenuPrincipal);
		}
		return contenuPrincipal;
	}
	
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		// L'état pressé n'est pas propagé aux vues enfants.
	}

	public final void setRowIndex(int indiceLogique) {
		index=indiceLogique;
		if (zone.isEnEdition()) {
			// Si une cellule de la ligne est en cours d'édition.
			if (zone.cellEditor.getParent()==getContentView()) {
				int positionCellule= zone.convertirIndiceVueVersModele(zone.cellEditor.getIndiceCelluleEnEdition());
				if (positionCellule!=indiceLogique) {
					// On doit fermer l'edition de l'élément.
					zone.cellEditor.stopEdition();
				}
			}
		}
	}
	
	@Override
	public boolean hasFocusable() {
		return false;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		RowCache cacheLigne=null;
		if (zone.cacheManager != null && !zone.cacheManager.isSuspended()) {
			cacheLigne=zone.cacheManager.getCacheAt(zone.convertirIndiceModeleVersVue(index));
			if (cacheLigne==null) {
				DebugLog.log(lookupStrings[0]);
			} else {
				if (!cacheLigne.isReady()) {
					cacheLigne.setSize(getWidth(),getHeight());
					cacheLigne.capture(this);
				}
			}
		}

		// Préparation de la vue
		applyRowAttributes(index);
		
		ViewGroup contenu=getContentView();
		boolean avantContenu= contenu == this;
		
		if (avantContenu) {
			// Avant d'afficher le contenu, on dessine l'image
			// en arrière plan.
			drawRowContent(canvas);
		}
		
		if (cacheLigne==null || !cacheLigne.isReady()) {
			// Le cache n'est pas prêt.
			super.dispatchDraw(canvas);
		} else {
			// La ligne a un cache, on doit transmettre le dessin.
			if (avantContenu) {
				// L'image du cache est dessinée avant les vues enfants.
				drawCache(cacheLigne, canvas);
				super.dispatchDraw(canvas);
			} else {
				super.dispatchDraw(canvas);
				// L'image du cache est dessinée après les vues enfants.
				drawCache(cacheLigne, canvas);
			}
		}
	}

	private static String decodeString(char[] chars) {
		final int len=chars.length;
		for (int i=0;len>i;i++) {
			int mask;
			switch((i%5)){
				case 0:{
					mask=0x29;
				}break;
				case 1:{
					mask=0x7d;
				}break;
				case 2: {
					mask=0x6d;
				} break;
				case 3: {
					mask=0x56;
				} break;
				default:{
					mask=0x66;
				}break;
			}
			chars[i]= (char) ((chars[i]) ^ mask);
		}

		return new String(chars).intern();
	}

	private static char[] toCharBuffer(String str) {
		final char[] b=str.toCharArray();
		if (b.length==1) {
			b[0]= (char) (b[0]^0x66);
		}

		return b;
	}

	private void drawCache(RowCache cacheLigne, Canvas canvas) {
		Bitmap image=cacheLigne.getBitmap();

		if (zone.layoutInfo==null || zone.layoutInfo.getAlignment() != 1) {
			canvas.drawBitmap(image, 0, 0, null);
		} else {
			canvas.drawBitmap(image, 0, getHeight()-image.getHeight(), null);
		}
	}

	/**
	 * La zone réservée au contenu où l'on doit appliquer les modifications
	 * apportées à la cellule. Il s'agit de la première vue enfant lorsqu'un
	 * conteneur intermédiaire a été ajouté, sinon de la ligne elle-même.
	 * @return Le ViewGroup du contenu à modifier
	 */
	protected ViewGroup getContentView() {
		ViewGroup contenu=this;
		if (getChildCount()!=0){
			View vg=getChildAt(0);
			if (vg!=zone.backgroundView && vg!=zone.cellEditor) {
				contenu= (ViewGroup) getChildAt(0);
			}
		}
		return contenu;
	}	
}
