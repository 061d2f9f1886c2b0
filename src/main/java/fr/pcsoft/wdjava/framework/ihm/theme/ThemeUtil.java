/*
 * Picks an activity theme from a window template's name, and decides whether a system image tag
 * may be shown with a template. Both decisions check the project's Honeycomb compatibility through
 * WDProjet.isVersionCompatible. The template names, the tag prefix and the resource names are
 * built once at class load by decrypt(prepareChars(...)).
 */
package fr.pcsoft.wdjava.framework.ihm.theme;

import android.app.Activity;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

public class ThemeUtil {

	public final static String GABARIT_SYST_ACTIV_ANDROID;
	public final static String GABARIT_SYST_HOLO_LIGHT;
	public final static String GABARIT_SYST_HOLO_DARK;
	public final static String TAG_IMG_SYSTEM;
	
	static {
		GABARIT_SYST_ACTIV_ANDROID = decrypt(prepareChars(""));
		GABARIT_SYST_HOLO_LIGHT = decrypt(prepareChars(""));
		GABARIT_SYST_HOLO_DARK = decrypt(prepareChars(""));
		TAG_IMG_SYSTEM = decrypt(prepareChars(""));
	}
	
	private static final String[] resourceNames = {
		decrypt(prepareChars("")),
		decrypt(prepareChars("")),
		decrypt(prepareChars(""))
	};
	
	/**
	 * Does nothing unless the project is Honeycomb-compatible. Names are matched
	 * case-insensitively against the two Holo templates. A maximised window without an action bar
	 * first tries the theme resource named by resourceNames[0] or [1], and falls back to the
	 * platform Holo theme when getIdentifier returns 0. A non-maximised window gets the dialog
	 * variant. Any other template name leaves id at 0, so setTheme is not called.
	 */
	public final static void applyTheme(Activity activity, WDFenetre gabarit) {
		int id = 0;
		WDProjet projet = WDProjet.getInstance();
		if(projet.isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero())) {
			String nomGabarit = gabarit.getNomGabarit();
			if(nomGabarit.equalsIgnoreCase(GABARIT_SYST_HOLO_LIGHT)) {
				if(gabarit.isMaximisee()) {
					if(gabarit.isAvecActionBar() == false) {
						id = activity.getResources().getIdentifier(resourceNames[0],resourceNames[2], activity.getPackageName());
					}
					if(id == 0) {
						id = ThemeIds.ID_THEME_HOLO_LIGHT;
					}
				} else {
					id = ThemeIds.ID_THEME_HOLO_LIGHT_DIALOG;
				}
			} else if(nomGabarit.equalsIgnoreCase(GABARIT_SYST_HOLO_DARK)) {
				if(gabarit.isMaximisee()) {
					if(gabarit.isAvecActionBar() == false) {
						id = activity.getResources().getIdentifier(resourceNames[1],resourceNames[2], activity.getPackageName());
					}
					if(id == 0) {
						id = ThemeIds.ID_THEME_HOLO_DARK;
					}					
				} else {
					id = ThemeIds.ID_THEME_HOLO_DARK_DIALOG;
				}
			}
			if(id > 0) {
				activity.setTheme(id);
			}
		}
	}
	
	private static final boolean isHoloTheme(ThemedWindow gabarit) {
		String nomGabarit = gabarit.getNomGabarit();
		return nomGabarit.equalsIgnoreCase(GABARIT_SYST_HOLO_LIGHT) || nomGabarit.equalsIgnoreCase(GABARIT_SYST_HOLO_DARK);
	}
	
	/**
	 * Tags not starting with TAG_IMG_SYSTEM are never compatible. A system tag is accepted with a
	 * non-Holo template, and with a Holo template only when the project is Honeycomb-compatible.
	 */
	public final static boolean isSystemImageCompatible(String tagImg, ThemedWindow gabarit) {
		boolean isCompatible = false;
		if(tagImg.startsWith(TAG_IMG_SYSTEM)) {
			if(isHoloTheme(gabarit) == true) {
				isCompatible = WDProjet.getInstance().isVersionCompatible(AndroidVersion.HONEYCOMB.getNumero());
			} else {
				isCompatible = true;
			}
		}
		return isCompatible;
	}
	
	/**
	 * XORs each character in place with one of five keys, chosen by position modulo 5, and returns
	 * the interned result.
	 */
	private static String decrypt(char[] chars) {
		for(int i=0,imax=chars.length;imax>i;i++) {
			int keys = 0;
			switch(i %5) {
			case 0:keys= 28;break;
			case 1:keys= 88;break;
			case 2:keys= 78;break;
			case 3:keys= 26;break;
			default:keys= 37;break;
			}
			chars[i] = (char)(chars[i]^keys);
		}
		return new String(chars).intern();
	}
	
	
	/**
	 * A one-character input has that character XORed with 37 first; other lengths pass through
	 * unchanged.
	 */
	private static char[] prepareChars(String char32) {
		char[] chars = char32.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 37;
		}
		return chars;
	}
}
