/*
 * Platform Holo theme style ids that ThemeUtil.applyTheme uses when no project-specific theme
 * resource is found or the window is a dialog.
 */
package fr.pcsoft.wdjava.framework.ihm.theme;

public class ThemeIds {
	public static final int ID_THEME_HOLO_LIGHT = android.R.style.Theme_Holo_Light;
	public static final int ID_THEME_HOLO_DARK = android.R.style.Theme_Holo;
	public static final int ID_THEME_HOLO_LIGHT_DIALOG = android.R.style.Theme_Holo_Light_Dialog;
	public static final int ID_THEME_HOLO_DARK_DIALOG = android.R.style.Theme_Holo_Dialog;

}
