package fr.pcsoft.wdjava.framework.ihm.tab;

import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.WDOnglet;

/**
 * Base générique d'un conteneur d'onglet pour WX. Les conteneurs d'onglet dérivent tous de cette classe mère.
 */
public abstract class TabContainer extends LinearLayout {
	// Flags dédiés au stockage des mode d'affiche des onglets
	public static final int FLAG_MODE_TAB_ANDROID = 0x40;
	public static final int FLAG_MODE_TAB_CLASSIC = 0x20;
	public static final int FLAG_MODE_TAB_NONE = 0x10;
	public static final int FLAG_POSITION_ICON_BOTTOM = 0x2000;

	public static final int FLAG_POSITION_ICON_LEFT = 0x4000;

	public static final int FLAG_POSITION_ICON_RIGHT = 0x8000;
	// Flags dédiés à la position des icones dans les onglet.
	public static final int FLAG_POSITION_ICON_TOP = 0x1000;

	public static final int FLAG_POSITION_TAB_BOTTOM = 0x200;
	public static final int FLAG_POSITION_TAB_LEFT = 0x400;
	public static final int FLAG_POSITION_TAB_RIGHT = 0x800;
	// Flags dédies au stockage de la position d'affiche des onglets
	public static final int FLAG_POSITION_TAB_TOP = 0x100;
	// Flag permettant de configurer la rotation "au doigt" des onglets.
	public static final int FLAG_SCROLL_AU_DOIGT = 1;
	private static final int defaultMode = 65;
	protected static final int iconPositionMask = 61440;

	/** Le mask utile pour le stockage du mode d'affichage des onglets. */
	protected static final int tabModeMask = 240;

	/** Le mask utile pour le stockage de la position des onglets. */
	protected static final int tabPositionMask = 3840;
	private static final String[] encodedStrings = { decrypt(toCharsXor("")), decrypt(toCharsXor("")), decrypt(toCharsXor("")) };

	private static String decrypt(final char[] data) {
		final int len = data.length;
		for (int i = 0; len > i; ++i) {
			char c = data[i];
			int xor = 0;
			switch (i % 5) {
				case 0:
					xor = 56 ;
					break;
				case 1:
					xor = 42 ;
					break;
				case 2:
					xor = 2 ;
					break;
				case 3:
					xor = 6 ;
					break;
				default:
					xor = 27 ;
			}
			data[i] = (char)(c ^ xor);
		}
		return new String(data).intern();
	}

	private static char[] toCharsXor(String s) {
		char[] data = s.toCharArray();
		if (data.length == 1) {
			data[0] ^= 0x1b;
		}
		return data;
	}

	/** Le modèle des données contenant les volets (les pages) de l'onglet. */
	protected WDOnglet.ModeleDonneesOnglet model = null;
	/** Le style qui sera appliqué au onglets non sélectionnés. */
	protected fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle normalStyle = null;
	/** Le style qui sera appliqué au onglet sélectionné. */
	protected fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle selectedStyle = null;
	/**
	 * Le champ principal qui stocke les réglages de l'apparence des onglets : mode des onglets, position des onglets,
	 * position des icônes et rotation "au doigt".
	 */
	protected int flags = FLAG_POSITION_ICON_TOP | FLAG_POSITION_TAB_TOP | FLAG_MODE_TAB_CLASSIC;
	protected int defaultIndex = 65;
	protected java.util.LinkedList<SelectionListener> selectionListeners;
	/** Le titre de l'onglet. */
	private String title = "";

	/**
	 * Constructeur de la classe TabContainer. Il appelle le constructeur de la classe Mère.
	 */
	TabContainer(final android.content.Context context) {
		super(context);
		// Le conteneur est vertical
		super.setOrientation(VERTICAL);
	}

	private final TabStrip getTabStrip() {
		TabStrip strip = null;
		View v;
		for (int i = 0, nbFils = getChildCount(); i < nbFils; i++) {
			v = getChildAt(i);
			if (v != null && v instanceof TabStrip) {
				strip = ((TabStrip) v);
				break;
			}
		}
		return strip;
	}

	/**
	 * Renvoie le style appliquée à l'onglet sélectionné. Il est utilisée par les classes dérivées.
	 *
	 * @return Le style appliquée à l'onglet sélectionné.
	 */
	public final fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle getSelectedStyle() {
		return selectedStyle;
	}

	public void selectAdjacentVisible(final int p_index) {
		final int nb = getModel().getNbVolets();
		boolean trouve = false;
		for (int i = p_index - 1; i >= 0; i--) {
			if (model.get(i)._isVisible()) {
				selectVolet(i, false);
				trouve = true;
				break;
			}
		}
		if (!trouve) {
			// On remonte a droite.
			for (int i = p_index + 1; i < nb; i++) {
				if (model.get(i)._isVisible()) {
					selectVolet(i, false);
					break;
				}
			}
		}
	}

	/**
	 * Permer de sélectionner l'onglet d'index donné.
	 *
	 * @param p_index L'index de l'onglet à sélectionner.
	 * @param p_setScroll Indique si la sélection se fait avec un défilement animé.
	 */
	public abstract void selectVolet(final int p_index, final boolean p_setScroll);

	/**
	 * Fixe le modèle de données.
	 *
	 * @param p_modele Le modèle de données.
	 */
	public void setModel(final WDOnglet.ModeleDonneesOnglet p_modele) {
		model = p_modele;
	}

	/**
	 * Permet d'affecter une icône à un onglet.
	 *
	 * @param p_iconeVolet L'objet volet portant l'icône.
	 */
	public final void setVoletIcon(final fr.pcsoft.wdjava.framework.ihm.WDVoletOnglet p_iconeVolet) {
		TabStrip strip = getTabStrip();
		if (strip != null) {
			strip.setTabIcon(p_iconeVolet.getDrawable(), p_iconeVolet.getIndiceVolet());
		}
	}

	public final void removeSelectionListener(final SelectionListener p_listener) {
		boolean b = selectionListeners != null ? selectionListeners.remove(p_listener) : false;
		DebugLog.logWithFlag(b, encodedStrings[0]);
	}

	public final void addSelectionListener(final SelectionListener p_listener, final int p_priorite) {
		if (selectionListeners == null) {
			selectionListeners = new java.util.LinkedList<>();
		}
		final int size = selectionListeners.size();
		int prio = p_priorite == -1 ? size : p_priorite;
		prio = Math.max(0, Math.min(prio, size));
		selectionListeners.add(prio, p_listener);
	}

	/**
	 * Permet d'affecter le style appliqué à l'onglet sélectionn.
	 *
	 * @param p_style Le style à appliquer.
	 */
	public final void setSelectedStyle(final fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle p_style) {
		selectedStyle = p_style;
	}

	/**
	 * Permet d'affecter un nouveau titre à l'onglet.
	 *
	 * @param p_titre Le nouveau titre.
	 */
	public final void setTitle(final String p_titre) {
		title = p_titre;
	}

	/**
	 * Permet de fixer un nouveau texte à l'onglet d'index donné.
	 *
	 * @param p_texte Le nouveau texte à appliquer.
	 * @param p_index L'indice de l'onglet.
	 */
	public void setTabText(final String p_texte, final int p_index) {
		TabStrip strip = getTabStrip();
		if (strip != null) {
			strip.getTabAt(p_index).setText(p_texte);
		}
	}

	public final void setScrollByFinger(final boolean p_setScroll) {
		if (p_setScroll) {
			flags |= FLAG_SCROLL_AU_DOIGT;
		} else {
			flags &= ~FLAG_SCROLL_AU_DOIGT;
		}
	}

	/**
	 * Permet de contrôler la visibilité du volet d'index donné.
	 *
	 * @param p_bIsVisible L'état de visibilité souhaité.
	 * @param p_indice L'indice du volet concerné.
	 */
	public void setVoletVisible(final boolean p_bIsVisible, final int p_indice) {
		if (!p_bIsVisible) {
			// On controle si c'est pas l'onglet sélectionné.
			if (getCurrentIndex() == p_indice) {
				selectAdjacentVisible(p_indice);
			}
		}
		getModel().notifyDataSetChanged();
		TabStrip strip = getTabStrip();
		if (strip != null) {
			strip.getTabAt(p_indice).setVisibility(p_bIsVisible ? VISIBLE : GONE);
		}
	}

	public final int getIconPosition() {
		return flags & iconPositionMask;
	}

	public void setTabMode(final int p_tabMode) {
		int modeFlag = 0;
		switch (p_tabMode) {
			case 0:
				modeFlag = FLAG_MODE_TAB_CLASSIC;
				break;
			case 1:
				modeFlag = FLAG_MODE_TAB_ANDROID;
				break;
			case 2:
				modeFlag = FLAG_MODE_TAB_NONE;
				break;
			default:
				DebugLog.logError(encodedStrings[1]);
				return;
		}
		// On réinitialise les bits correspondant au mode des onglets
		flags &= ~tabModeMask;
		// On fixe le nouveau mode des onglets.
		flags |= modeFlag;
	}

	public final void setNormalStyle(final fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle p_style) {
		normalStyle = p_style;
	}

	public void release() {
		TabStrip strip = getTabStrip();
		if (strip != null) {
			strip.release();
		}
		model = null;
		if (selectionListeners != null) {
			selectionListeners.clear();
			selectionListeners = null;
		}
		if (normalStyle != null) {
			normalStyle.release();
			normalStyle = null;
		}
		if (selectedStyle != null) {
			selectedStyle.release();
			selectedStyle = null;
		}
		removeAllViews();
	}

	/**
	 * Permet de fixer la position de l'icône associée à l'onglet.
	 *
	 * @param p_etatIcone La position de l'icône associée à l'onglet.
	 */
	public final void setIconPosition(final int p_etatIcone) {
		switch (p_etatIcone) {
			case FLAG_POSITION_ICON_BOTTOM:
			case FLAG_POSITION_ICON_LEFT:
			case FLAG_POSITION_ICON_RIGHT:
			case FLAG_POSITION_ICON_TOP:
				// On réinitialise les bits correspondant à la position des
				// icones
				flags &= ~iconPositionMask;
				// On fixe la nouvelle position des icones.
				flags |= p_etatIcone;
				break;
			default:
				DebugLog.logError(encodedStrings[2]);
		}
	}

	public final void setTabPosition(final int p_posOnglet) {
		int newFlagPos = 0;
		switch (p_posOnglet) {
			case 0:
				newFlagPos = FLAG_POSITION_TAB_TOP;
				break;
			case 1:
				newFlagPos = FLAG_POSITION_TAB_BOTTOM;
				break;
			case 2:
				newFlagPos = FLAG_POSITION_TAB_LEFT;
				break;
			case 3:
				newFlagPos = FLAG_POSITION_TAB_RIGHT;
				break;
			default:
				DebugLog.logError(encodedStrings[2]);
				return;
		}
		// On réinitialise les bits correspondant à la position des
		// onglets
		flags &= ~tabPositionMask;
		// On fixe la nouvelle position des onglets.
		flags |= newFlagPos;
	}

	public final int getTabPosition() {
		return flags & tabPositionMask;
	}

	public abstract void buildView();

	public abstract int getCurrentIndex();

	public final void setDefaultIndex(int p_defaultIndex) {
		defaultIndex = p_defaultIndex;
	}

	public final int getTabMode() {
		return flags & tabModeMask;
	}

	public final String getTitle() {
		return title;
	}

	public final fr.pcsoft.wdjava.framework.ihm.laf.style.LafStyle getNormalStyle() {
		return normalStyle;
	}

	public final WDOnglet.ModeleDonneesOnglet getModel() {
		return model;
	}

	public final int getDefaultIndex() {
		return defaultIndex;
	}

	/** Hauteur de la barre des onglets : la hauteur standard Android (48 dp). */
	public int getTabHeight() {
		return fr.pcsoft.wdjava.framework.ihm.AltitudeItem.dpVersPixel(48);
	}
}
