package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColor;
import fr.pcsoft.wdjava.framework.ihm.laf.color.LafColorCache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Classe proposant divers services sur les couleurs.
 */
public class ColorUtils {

	public final static int				COULEUR_PAR_DEFAUT	= -9999;

	/**
	 * Bornes et pas de luminosite utilises pour les nuances de la palette.
	 */
	private final static double MAX_LIGHTNESS = 92;
	private final static double LIGHTNESS_STEP = 4.5;
	private final static int VARIANT_COUNT = 11;
	private final static double MIN_LIGHTNESS = 10;

	// Nombre de nuances plus claires que la couleur d'origine dans la fonction getPaletteColor.
	private final static int SHADE_COUNT = 2;

	/**
	 * Table des couleurs de la palette fixe cyclique (sur les couleurs uniquement, sans les nuances).
	 */
	private final static int PALETTE[] = {};

	/**
	 * Position courante dans la palette fixe cyclique.
	 */
	private static int paletteIndex = 0;

	/**
	 * Cache de couleurs.
	 */
	public final static HashMap ms_cacheCouleur = new HashMap(16);

	/**
	 * Determine une composante rouge/verte/bleue d'apres une composante de teinte.
	 *
	 * @param p
	 *            Valeur intermediaire basse.
	 * @param q
	 *            Valeur intermediaire haute.
	 * @param cTeinte
	 *            Composante de teinte.
	 * @return Composante rouge/verte/bleue, bornee entre 0 et 255.
	 */
	private static int hueToChannel(double p, double q, double cTeinte) {
		if (cTeinte > 360) {
			cTeinte -= 360;
		}
		else if (cTeinte < 0) {
			cTeinte += 360;
		}
		if (cTeinte < 60) {
			cTeinte = p + (q - p) * cTeinte / 60;
		}
		else if (cTeinte < 180) {
			cTeinte = q;
		}
		else if (cTeinte < 240) {
			cTeinte = p + (q - p) * (240 - cTeinte) / 60;
		}
		else {
			cTeinte = p;
		}
		int value = (int) Math.round(255 * cTeinte);
		if (value < 0) {
			return 0;
		}
		if (value > 255) {
			return 255;
		}
		return value;
	}

	/**
	 * extrait la composante verte d'une couleur RGB
	 * @param rgbColour
	 * @return composante verte
	 */
	public final static int getGreen(int rgbColour) {
		return (rgbColour >> 8) & 0xFF;
	}

	/**
	 * Modifier la luminosité d'une couleur RGB de x%
	 *
	 * @param color la couleur cible
	 * @param amount le pourcentage de variation
	 * @return la nouvelle couleur modifiée
	 */
	public static final int adjustBrightness(int color, int amount) {
		int a = (color >> 24) & 0xFF; // Alpha
		int r = (color >> 16) & 0xFF; // Rouge
		int g = (color >> 8) & 0xFF;  // Vert
		int b = (color) & 0xFF;       // Bleu

		// Ajuste chaque composante RGB
		r = (int) (r + (amount * 2.55));
		g = (int) (g + (amount * 2.55));
		b = (int) (b + (amount * 2.55));

		// S'assure que les valeurs restent dans l'intervalle [0, 255]
		r = (r < 0) ? 0 : (r > 255) ? 255 : r;
		g = (g < 0) ? 0 : (g > 255) ? 255 : g;
		b = (b < 0) ? 0 : (b > 255) ? 255 : b;

		return (a << 24) | (r << 16) | (g << 8) | b;  // Recompose la couleur RGB
	}

	/**
	 * Construit une couleur ARGB standard (Android).
	 */
	private static final int packArgb(int r, int g, int b, int a) {
		return ((a & 0xFF) << 24) |
				((r & 0xFF) << 16) |
				((g & 0xFF) << 8) |
				((b & 0xFF) << 0);
	}

	public static int toColorInt(LafColor _lafColor) {
		return toPlatformColor(_lafColor.getArgb());
	}

	/**
	 * Effectue un mélange de couleurs.
	 *
	 * @param argb1 la première couleur ARGB
	 * @param argb2 la deuxième couleur ARGB
	 * @param value entre 0 et 100 (si 100, retourne la couleur1)
	 * @return la couleur résultante
	 */
	public static LafColor blend(int argb1, int argb2, int value) {

		double weight1 = value / 100.0d;
		double weight2 = (1 - weight1);

		int b = (int) (getBlue(argb1) * weight1 + getBlue(argb2) * weight2);
		int g = (int) (getGreen(argb1) * weight1 + getGreen(argb2) * weight2);
		int r = (int) (getRed(argb1) * weight1 + getRed(argb2) * weight2);

		b = b > 255 ? 255 : b;
		g = g > 255 ? 255 : g;
		r = r > 255 ? 255 : r;

		int a = 255;
		return new LafColor(r, g, b, a);
	}

	/**
	 * Convertit une couleur au format platefporme WLangage
	 *
	 * @param rgb la couleur source sous forme RGB
	 * @return la couleur forme WLangage : en BGR, -1 si la couleur est totalement transparente
	 */
	public static int toPlatformColor(int rgb) {

		int a = getAlpha(rgb);
		if (a == 0)
			return 0xFFFFFFFF;

		int b = getBlue(rgb);
		int g = getGreen(rgb);
		int r = getRed(rgb);
		return r | (g << 8) | (b << 16);
	}

	/**
	 * Convertit une couleur HSL en RGB.
	 *
	 * @param h Teinte (0-360)
	 * @param l Luminosité (0-100)
	 * @param s Saturation (0-100)
	 * @return La couleur RGB sous forme d'entier.
	 */
	public static int hslToRgb(int h, int l, int s) {
		int r;
		int g;
		int b;

		if (s == 0) {
			// Gris uniforme
			int gray = Math.max(0, Math.min(255, (l * 255) / 100));
			r = g = b = gray;
		} else {
			double hue = h;
			double lightness = l / 100.0;
			double saturation = s / 100.0;

			double q = (lightness <= 0.5) ? (saturation * lightness + lightness) : (lightness + saturation - saturation * lightness);
			double p = 2 * lightness - q;

			r = hueToChannel(p, q, hue + 120);
			g = hueToChannel(p, q, hue);
			b = hueToChannel(p, q, hue - 120);
		}

		return packArgb(r, g, b, 255);
	}

		/**
		 * Ajuste les valeurs H, S, L et recompose la couleur.
		 *
		 * @param rgb la couleur source
		 * @param hue décalage sur la teinte
		 * @param saturation décalage sur la saturation
		 * @param lightness décalage sur la luminosité
		 * @return la nouvelle couleur
		 */
	public static final int adjustHsl(int rgb, int hue, int saturation, int lightness) {
		int[] hsl = rgbToHsl(rgb);

		hsl[0] = Math.max(0, Math.min(360, (hsl[0] + hue % 360 + 360) % 360));
		hsl[1] = Math.max(0, Math.min(100, hsl[1] + saturation));
		hsl[2] = Math.max(0, Math.min(100, hsl[2] + lightness));

		int alpha = (rgb >> 24) & 0xFF;
		return (alpha << 24) | (hslToRgb(hsl[0], hsl[2], hsl[1]) & 0xFFFFFF);
	}

	/**
	 * Assombit la couleur (par défaut de 64)
	 *
	 * @param c la couleur ARGB
	 * @return la couleur assombrie
	 */
	public static final LafColor darken(int c) {
		LafColor col = LafColorCache.getDarker(c);
		if (col != null)
			return col;

		int r = getRed(c);
		int v = getGreen(c);
		int b = getBlue(c);
		int h = getAlpha(c);
		int nr = Math.max(0, r - 64);
		int nv = Math.max(0, v - 64);
		int nb = Math.max(0, b - 64);
		return getCachedColor(packArgb(nr, nv, nb, h));
	}

	/**
	 * Retourne la composante alpha d'une couleur RGB.
	 *
	 * @param rgbColour
	 * @return composante alpha
	 */
	public final static int getAlpha(int rgbColour) {
		return (rgbColour >> 24) & 0xFF;
	}

	/**
	 * Retourne la couleur correspondant a une couleur WLangage.
	 *
	 * @param argb
	 *            Couleur a transformer.
	 * @return Couleur correspondante.
	 */
	public static LafColor toColor(int argb) {
		LafColor lafColor = LafColor.findPredefined(argb);
		if (lafColor != null)
			return lafColor;

		return getCachedColor(swapRedBlue(argb));
	}

	/**
	 * Donne la couleur complémentaire (opposée).
	 *
	 * @param c la couleur ARGB
	 * @return la couleur complémentaire
	 */
	public static LafColor invert(int c) {

		int r = 255 - getRed(c); // (0-255)
		int v = 255 - getGreen(c); // (0-255)
		int b = 255 - getBlue(c); // (0-255)
		int h = getAlpha(c); // (0-255)

		return new LafColor(r, v, b, h);
	}

	/**
	 * Convertit une couleur RGB en HSL.
	 *
	 * @param rgb la couleur en RGB
	 * @return un tableau de 3 entiers : {h, s, l}
	 */
	public static int[] rgbToHsl(int rgb) {

		double r, g, b;

		r = (rgb >> 16) & 0xFF;
		g = (rgb >> 8) & 0xFF;
		b = (rgb >> 0) & 0xFF;

		r /= 255;
		g /= 255;
		b /= 255;

		double cmin = Math.min(r, Math.min(g, b));
		double cmax = Math.max(r, Math.max(g, b));
		double diff = cmax - cmin;

		double h;
		double s;
		// Luminoite
		double l = (cmax + cmin) / 2;

		if (cmax == cmin) {
			h = 0;
			s = 0;
		}
		else {
			// Saturation
			if (l <= 0.5) {
				s = diff / (cmax + cmin);
			}
			else {
				s = diff / (2 - (cmax + cmin));
			}

			double redc = (cmax - r) / diff;
			double greenc = (cmax - g) / diff;
			double bluec = (cmax - b) / diff;

			// Teinte
			if (r == cmax) {
				h = 6 + bluec - greenc;
			}
			else if (g == cmax) {
				h = 2 + redc - bluec;
			}
			else {
				h = 4 + greenc - redc;
			}

			h = 60 * h;
		}

		if (h < 0) {
			h += 360;
		}

		int hue = (int) Math.round(h) % 360;
		int lum = Math.max(0, Math.min((int) Math.round(l * 100), 100));
		int sat = Math.max(0, Math.min((int) Math.round(s * 100), 100));

		return new int[] { hue, sat, lum };
	}

	/**
	 * Retourne la composante rouge d'une couleur RGB.
	 *
	 * @param colorTok
	 * @return composante rouge
	 */
	public final static int getRed(int colorTok) {
		int rouge = colorTok >> 16 & 0xFF;
		return rouge;
	}

	/**
	 * Indique si une couleur est noire ou blanche.
	 *
	 * @param rgb la couleur RGB
	 * @return true si la couleur est blanche ou noire
	 */
	public final static boolean isBlackOrWhite(int rgb) {
		return (rgb == 0xFFFFFFFF || rgb == 0xFF000000);
	}

	/**
	 * Indique si une couleur est foncée.
	 *
	 * @param rgb la couleur RGB
	 * @return true si la couleur est foncée
	 */
	public final static boolean isDark(int rgb) {
		int r = getRed(rgb);
		int g = getGreen(rgb);
		int b = getBlue(rgb);

		return (r * 299 + g * 587 + b * 114) / 1000 <= 128;
	}

	/**
	 * Eclaircit la couleur (par dfaut de 64)
	 *
	 * @param c la couleur ARGB
	 * @return la couleur eclaircie
	 */
	public static LafColor lighten(int c) {
		LafColor col = LafColorCache.getLighter(c);
		if (col != null)
			return col;

		int r = getRed(c);
		int v = getGreen(c);
		int b = getBlue(c);
		int h = getAlpha(c);

		int nr = Math.min(255, r + 64);
		int nv = Math.min(255, v + 64);
		int nb = Math.min(255, b + 64);
		return getCachedColor(packArgb(nr, nv, nb, h));
	}

	/**
	 * Retourne une couleur issue de la palette cyclique.
	 * <p>
	 * Si l'index dépasse le nombre possible de variations sur la liste de base, le tableau est parcourus à nouveau et une légère modification est apportée à la luminosité afin de
	 * rendre la couleur un peu différente.
	 * </p>
	 *
	 * @param index numéro d'index de la couleur (à partir de 1). Si 0, la palette est parcourue de manière cyclique
	 *
	 * @return la couleur souhaitée
	 */
	public final static int getPaletteColor(int index) {

		// Si l'index vaut 0, on utilise la position courante de la palette, incrementee a chaque appel
		int actualIndex = (index == 0) ? paletteIndex++ : (index - 1);

		// Protection
		if (actualIndex < 0)
			actualIndex = 0;

		int color = 0;

		if (actualIndex < PALETTE.length) {
			// On reste sur les couleurs de base de la palette
			color = PALETTE[actualIndex];
		}
		else {
			// On va commencer à appliquer des nuances sur les couleurs de la palette
			color = PALETTE[actualIndex % PALETTE.length];
			int ARGB[] = rgbToHsl(color);

			// Compteur de nuance (de 0 à 10 : 0 = couleur d'origine)
			int count = (actualIndex / PALETTE.length) % VARIANT_COUNT;

			if (count != 0) {

				// calcul du nombre de la composante de luminosité
				double l = 0.0f;
				if (count <= SHADE_COUNT) {
					l = (ARGB[2] + LIGHTNESS_STEP * count);
				}
				else {
					l = (ARGB[2] - LIGHTNESS_STEP * (count - SHADE_COUNT));
				}

				if (l >= MAX_LIGHTNESS) {
					l = MAX_LIGHTNESS;
				}
				if (l < MIN_LIGHTNESS) {
					l = MIN_LIGHTNESS;
				}
				color = ColorUtils.hslToRgb(ARGB[0], (int) l, ARGB[1]);

			}
		}

		return color;
	}

	/**
	 * Permet de retourner une instance de couleur correspondant à la couleur demandée. Si elle existe dans le cache, elle est directement utilisée, sinon elle est créée.
	 *
	 * @param clr couleur par valeur
	 *
	 * @return une instance de couleur
	 */
	public final static LafColor getCachedColor(int clr) {
		LafColor color = null;
		WeakReference wr = null;
		Integer cle = new Integer(clr);
		wr = (WeakReference) ms_cacheCouleur.get(cle);
		if (wr != null) {
			color = (LafColor) wr.get();
			wr = null;
		}
		if (color != null) {
			return color;
		}

		// Initialisation d'une nouvelle couleur
		color = new LafColor(clr);

		// Ajout au cache
		ms_cacheCouleur.put(cle, new WeakReference(color));

		if (ms_cacheCouleur.size() % 5 == 0) {

			Iterator iterator = ms_cacheCouleur.keySet().iterator();
			while (iterator.hasNext()) {
				cle = (Integer) iterator.next();
				if (((WeakReference) ms_cacheCouleur.get(cle)).get() == null) {
					iterator.remove();
				}
			}
		}

		return color;
	}

	/**
	 * Retourne la couleur au format Android à partir d'une couleur WLangage.
	 *
	 * @param clr
	 * @return la couleur convertie au format Android
	 */
	public static int getColorValue(int clr) {

		LafColor wdClr = LafColor.findPredefined(clr);
		if (wdClr != null)
			return wdClr.getArgb();

		// Conversion vers le format Android (echange rouge/bleu)
		return swapRedBlue(clr);
	}

	/**
	 * Retourne la composante bleu d'une couleur RGB.
	 *
	 * @param rgbColour
	 * @return composante bleue
	 */
	public final static int getBlue(int rgbColour) {
		return rgbColour >> 0 & 0xFF;
	}

	/**
	 * Effectue l'échange rouge/bleu.
	 *
	 * @param rgbColour
	 * @return la couleur avec rouge et bleu echanges, opaque
	 */
	public static int swapRedBlue(int rgbColour) {
		return ((rgbColour & 0x000000FF) << 16) |
				0xFF000000 | // Opacite maximale
				(rgbColour & 0x0000FF00) |
				((rgbColour & 0x00FF0000) >> 16);
	}

}
