package fr.pcsoft.wdjava.framework.ihm.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.PagerTitleStrip;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.image.ImageLoader;
import fr.pcsoft.wdjava.framework.ihm.lookup.ViewHelper;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

import java.lang.reflect.Field;

@SuppressWarnings("deprecation")
class TitleStrip extends PagerTabStrip {

    private static final String[] strings = {
            unscrambleString(toKeyChars("")),
            unscrambleString(toKeyChars("")),
            unscrambleString(toKeyChars("")),
            unscrambleString(toKeyChars(""))
    };

	/**
	 * Le conteneur associé à ce volet
	 */
	final ViewPagerTabContainer container;

	/**
	 * Les différents libellé de l'onglet
	 */
	TextView firstTitle = null, centerTitle = null, lastTitle = null;

	/**
	 * Doit-on réaliser le dessin par défaut de la classe par TitleStrip ?
	 */
	boolean drawDefault = true;

	/**
	 * Objet pour la gestion de la coloration de l'onglet en cours (arrière-plan)
	 */
	Paint highlightPaint = null;

    TitleStrip(final ViewPagerTabContainer container, final Context context) {
		super(context);
		this.container = container;
        // On teste le nombre de composants trouvés et, pour chaque composant, on vérifie l'instance avant de l'affecter
        if(this.getChildCount() >= 3) {
            View childAt;
            for(int i = 0; i < 3; i++) {
                childAt = getChildAt(i);
                if(childAt == null || !(childAt instanceof TextView)) {
                    continue;
                }
                switch(i) {
                    case 0:
                        firstTitle = (TextView) childAt;
                        break;
                    case 1:
                        centerTitle = (TextView) childAt;
                        break;
                    case 2:
                        lastTitle = (TextView) childAt;
                        break;
                }
            }
        }
        // Si les informations initiales ne sont pas suffisantes
        if(firstTitle == null || centerTitle == null || lastTitle == null) {
            // Essai par réflexion
            try {
                Field f = PagerTitleStrip.class.getDeclaredField(strings[0]);
                f.setAccessible(true);
                firstTitle = (TextView) f.get(this);
                f = PagerTitleStrip.class.getDeclaredField(strings[1]);
                f.setAccessible(true);
                centerTitle = (TextView) f.get(this);
                f = PagerTitleStrip.class.getDeclaredField(strings[2]);
                f.setAccessible(true);
                lastTitle = (TextView) f.get(this);
            } catch(Exception e) {
                DebugLog.logError(strings[3], e);
                // Le titleStrip peut s'afficher mais sans les titres !
                return;
            }
        }

		// On ajoute un listener pour gérer la modification
        TitleTextWatcher input = new TitleTextWatcher(this, firstTitle);
        firstTitle.addTextChangedListener(input);
        input = new TitleTextWatcher(this, centerTitle);
        centerTitle.addTextChangedListener(input);
        input = new TitleTextWatcher(this, lastTitle);
        lastTitle.addTextChangedListener(input);

		// On lit l'image éventuellement associée
		String img = container.getTitle();

		if(ByteUtils.isEmpty(img)) {
			return;
		}

		// On intègre l'image en background
		applyBackground(firstTitle, img);
		applyBackground(centerTitle, img);
		applyBackground(lastTitle, img);
	}

    /**
     * Applique un background à la vue indiquée
     * @param view La cible
     * @param img Le nom de l'image à affecter
     */
    private final void applyBackground(final TextView view, final String img) {
        Drawable d = ImageLoader.loadDrawable(img);
        if(d != null) {
            // On pointe le composant TextView et on applique l'image :
            view.setBackgroundDrawable(d);
            // On garde le padding existant et on ajoute les 2 espaces
            view.setPadding(view.getPaddingLeft() + ViewPagerTabContainer.defaultPadding / 2,
                    view.getPaddingTop(), view.getPaddingRight() + ViewPagerTabContainer
                            .defaultPadding / 2,
                    view.getPaddingBottom());
            // Alignement du contenu du label
            ViewHelper.setVerticalAlignment(view, 1);
        }
    }

    private static String unscrambleString(char[] cA) {
        int m;
        for(int i = 0, s = cA.length; s > i; i++) {
            switch(i % 5) {
                case 0:
                    m = 10;
                    break;
                case 1:
                    m = 26;
                    break;
                case 2:
                    m = 61;
                    break;
                case 3:
                    m = 6;
                    break;
                default:
                    m = 67;
                    break;
            }
            cA[i] ^= m;
        }
        return new String(cA).intern();
    }

    private static char[] toKeyChars(String s) {
        char[] cA = s.toCharArray();
        if(cA.length == 1) {
            cA[0] ^= 0x43;
        }
        return cA;
    }

    @Override
	protected void onDraw(final Canvas canvas) {
		if(highlightPaint != null && centerTitle != null) {
			canvas.drawRect(
					centerTitle.getLeft() - ViewPagerTabContainer.defaultPadding, 0,
					centerTitle.getRight() + ViewPagerTabContainer.defaultPadding, getHeight(),
					highlightPaint);
		}

		if(drawDefault) {
			super.onDraw(canvas);
		}
	}
}
