/*
 * Turns the size and attribute flags of generated code into a Font: a negative size is read as
 * points and converted to pixels, and the bitmask is split into four boolean styles.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.res.Resources;
import android.util.TypedValue;

import fr.pcsoft.wdjava.framework.ihm.laf.font.Font;

/**
 * Création des polices décrites par le code généré.
 */
public final class ih
{
	/** Attribut gras. */
	public static final int POLICE_GRAS = 1;
	/** Attribut italique. */
	public static final int POLICE_ITALIQUE = 2;
	/** Attribut souligné. */
	public static final int POLICE_SOULIGNE = 4;
	/** Attribut barré. */
	public static final int POLICE_BARRE = 8;

	private ih()
	{
	}

	/**
	 * Crée une police.
	 *
	 * @param nom nom de la police ("" : police par défaut).
	 * @param taille taille en pixels, ou en points si elle est négative.
	 * @param attributs combinaison de {@link #POLICE_GRAS}, {@link #POLICE_ITALIQUE},
	 *            {@link #POLICE_SOULIGNE}, {@link #POLICE_BARRE}.
	 */
	public static Font creerPolice(String nom, double taille, int attributs)
	{
		double pixels = taille;
		if (taille < 0)
		{
			// The conversion uses the system display metrics, so the result follows screen
			// density; e.g. -10 is 10 pt, which at 144 dpi horizontal density gives 20 px.
			pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, (float) -taille, Resources.getSystem().getDisplayMetrics());
		}
		// Each flag is tested on its own bit, so 5 (POLICE_GRAS | POLICE_SOULIGNE) gives bold and
		// underlined, but not italic or struck out.
		return new Font(nom, pixels, (attributs & POLICE_GRAS) != 0, (attributs & POLICE_ITALIQUE) != 0,
				(attributs & POLICE_SOULIGNE) != 0, (attributs & POLICE_BARRE) != 0);
	}
}
