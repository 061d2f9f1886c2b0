/*
 * Holds the current Activity in one static field and defines the intent action and extra keys plus
 * the request codes shared with ActivityCallbacks. Callers store the activity with setActivity and
 * read it with getActivity, which can fall back to the UI component of the current window.
 * getParams rebuilds the parameter list stored in an intent's extras. The keys are built at class
 * load by decode, which works like the one in ActivityCallbacks but with its own five-value key.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.AllocationFactory;
import fr.pcsoft.wdjava.framework.ihm.ThemedWindow;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class ActivityHolder
{
	public static final String EXTRA_WDNOTIFICATION = decode(toCharArray(""));
	public static final String EXTRA_URI_ALBUM      = decode(toCharArray(""));
	public static final String ACTION_DECODE        = decode(toCharArray(""));
	public static final String ACTION_ENCODE        = decode(toCharArray(""));
	public static final String ACTION_SELECT_CONTACT= decode(toCharArray(""));
	public static final String ACTION_EDIT_CONTACT  = decode(toCharArray(""));
	public static final String EXTRA_ID_CONTACT     = decode(toCharArray(""));
	public static final String ACTION_CREATE_RDV    = decode(toCharArray(""));
	public static final String ACTION_RECONNAISSANCE_VOCALE = decode(toCharArray(""));
	public static final String EXTRA_MESSAGE  = decode(toCharArray(""));
	public static final String ACTION_SYNTHESE_VOCALE = decode(toCharArray(""));
	public static final String EXTRA_NB_PARAM  = decode(toCharArray(""));
	public static final String EXTRA_URI_MEDIA = decode(toCharArray(""));
	public static final String ACTION_TAG_NFC  = decode(toCharArray(""));
	public static final String EXTRA_BOOT_START = decode(toCharArray(""));
	public static final String EXTRA_PREMIERE_FENETRE = decode(toCharArray(""));
	public static final String EXTRA_CODE_RETOUR = decode(toCharArray(""));
	public static final String EXTRA_PARAM_STRING = decode(toCharArray(""));
	public static final String EXTRA_ACTION = decode(toCharArray(""));
	//definition des codes action de retour
	public static final int ACTION_NOTIF_CLIC              = 1;
	/**
	 * Request codes for activities started for a result, each value distinct, from 0x1000 to
	 * 0x100A; onActivityResult in ActivityCallbacks matches on them.
	 */
	public static final int ACTION_NOTIF_ANNULATION        = 2;
	public static final int      NOTIF_CHANGEMENT_VISIBILITE_BLUETOOTH = 0x1000;
	public static final int      NOTIF_CAPTURE_IMAGE                   = 0x1001;
	public static final int      NOTIF_CAPTURE_VIDEO                   = 0x1002;
	public static final int      NOTIF_FICHE_CONTACT                   = 0x1004;
	public static final int      NOTIF_SELECTION_CONTACT               = 0x1005;
	public static final int      NOTIF_ALBUM                           = 0x1008;
	public static final int      NOTIF_SCAN_CODE_BARRE                 = 0x1003;
	public static final int      NOTIF_RECONNAISSANCE_VOCALE           = 0x1006;
	public static final int      NOTIF_SYNTHESE_VOCALE                 = 0x1007;
	public static final int      NOTIF_NFC                             = 0x1009;
	public static final int      NOTIF_CREATION_RDV                    = 0x100A;

	public final static Activity getActivity()
	{
		return getActivity(false);
	}
	/**
	 * With rechercheAbsence true and no usable stored activity (null or finishing), the UI
	 * component of the current window is returned instead; otherwise, or when there is no current
	 * window, the stored value, possibly null, is returned.
	 */
	public static final Activity getActivity(boolean rechercheAbsence)
	{
		if (rechercheAbsence && (activity == null || activity.isFinishing()))
		{
			ThemedWindow fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
			if (fenetre != null)
				return (Activity)fenetre.getUIComp();

		}
		return activity;
	}

	static public final void setActivity(Activity _activity)
	{
		activity = _activity;
	}

	public static final WDObjet[] getParams(Bundle _extra)
	{
		// A missing count reads as 0 and gives an empty array; string i is read under
		// EXTRA_PARAM_STRING followed by i, e.g. suffix "0" then "1" for a count of 2.
		int nb = _extra.getInt(EXTRA_NB_PARAM,0);
		WDObjet[] params = new WDObjet[nb];
		for(int i=0;i<nb;i++)
			params[i] = AllocationFactory.creerChaine(_extra.getString(EXTRA_PARAM_STRING+String.valueOf(i)));
		return params;
	}

	/**
	 * Shared by every caller; written by setActivity and by ActivityCallbacks in onCreate, onStop
	 * and onFinish.
	 */
	private static Activity activity = null;

	/**
	 * In-place XOR with a key cycling by index mod 5, e.g. index 3 uses 0x14 like index 0, then
	 * the result is interned.
	 */
	private static String decode(char[] encstring) {
		int taille = encstring.length;
		for (int i = 0; taille > i; i++) {
			char currentKey;
			switch (i % 5) {
				case 0:
					currentKey = 0x14;
					break;
				case 1:
					currentKey = 'o';
					break;
				case 2:
					currentKey = '!';
					break;
				case 3:
					currentKey = 0x14;
					break;
				default:
					currentKey = '|';
					break;
			}
			encstring[i] = (char) (encstring[i] ^ currentKey);
		}
		return new String(encstring).intern();
	}

	/**
	 * Only one-char strings get an extra XOR with '|' before decode runs.
	 */
	private static char[] toCharArray(String _string) {
		char[] toret = _string.toCharArray();
		if (toret.length == 1)
			toret[0] = (char) ((int) toret[0] ^ (int) '|'); //$NON-NLS-1$
		return toret;
	}
}
