package fr.pcsoft.wdjava.framework.ihm.convert;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

import fr.pcsoft.wdjava.framework.log.DebugLog;

/**
 * Classe optimise la gestion du defilement dans une {@link ListView}.
 * Les elements suivants sont donc affiches/modifies :
 * <ul>
 * <li>Rajout d'une liseret a droite de la {@link ListView}</li>
 * <li>Affichage des sections possibles en haut a droite de la liseret</li>
 * <li>Clic sur une section afin de se positionner directement sur un element propre a celle-ci</li>
 * <li>Messages intermediaires affichant la section cliquee</li>
 * </ul>
 *
 */
class ListViewFastScroller {
	private static final String  ERROR_MESSAGE		= decryptChars(stringToChars(""));

	/** Lorsque l'on appuie sur la barre */
	private final static byte	STATE_DRAGGING		= 2;

	/** Lorsque la barre apparait progressivement */
	private final static byte	STATE_HIDING		= 1;

	/** Lorsque la barre est visible, en attente du delai de 2s avant de disparaitre */
	private final static byte	STATE_VISIBLE		= 3;

	/** Lorsque la barre est compltement invisible */
	private final static byte	STATE_IDLE			= 0;

	/** L'objet n'est pas initialise */
	private final static byte	STATE_DISABLED		= -1;

	/**
	 * Delai en millisecondes pendant lequel la barre reste visible suite a un deplacement de la liste via le swipe.
	 * <p>
	 * Remarque : non utilise s'il y a clique sur une section, auquel cas la barre reste visible tant que l'utilisateur
	 * ne releve pas le doigt de la barre.
	 * </p>
	 */
	private final static int	FADE_DELAY_MS		= 2000;

	private final static int	MSG_FADE			= 1;

	private final static int	BAR_WIDTH			= WDUnitConverter.scaleDensityPixels(20);
	private final static int	MARGIN				= WDUnitConverter.scaleDensityPixels(10);
	private final static int	PADDING				= WDUnitConverter.scaleDensityPixels(5);

	/** {@link SectionIndexer} de la ListView. */
	private SectionIndexer		sectionIndexer		= null;

	private ListView			listView;

	/**
	 * Etat courant de la barre, voir les constantes STATE_*
	 * <p>
	 * Vaut -1 si le {@link #sectionIndexer} n'est pas disponible.
	 * </p>
	 */
	private byte				state				= 0;

	/** Valeur du canal Alpha utilisee pour la transparence de la barre. */
	private float				alpha				= 1;

	/**
	 * Index de la section actuellement en cours de clic.
	 * <p>
	 * Lorsqu'elle est a -1 il n'y a pas de clic sur la barre.
	 * </p>
	 *
	 */
	private int					selectedSection		= -1;

	/** Objet de dessin */
	private Paint				paint;

	/**
	 * Rectangle a dessiner pour la barre contenant les sections disponibles.
	 *
	 */
	private RectF				barRect;

	/**
	 * Rectangle a dessiner pour la bulle affichant la section actuellement clique.
	 *
	 */
	private RectF				bubbleRect;

	private Handler				handler;

	/**
	 * Constructeur de l'objet.
	 *
	 * @param _listView
	 *            ListView a laquelle on va ajouter la barre.
	 * @param _sectionIndexer
	 *            SectionIndexer, souvent l'adapter qui a la ListView.
	 */
	public ListViewFastScroller(ListView _listView, SectionIndexer _sectionIndexer) {
		listView = _listView;
		paint = new Paint();

		barRect = new RectF();
		bubbleRect = new RectF();

		handler = new AnimationHandler(this);
		if (_sectionIndexer != null) {
			sectionIndexer = _sectionIndexer;
		}
		else {
			state = STATE_DISABLED;
		}
	}

	/**
	 * Permet de trouver la section qui se trouve a la position x/y de l'ecran.
	 *
	 * @param x
	 *            Position x sur l'ecran.
	 * @param y
	 *            Position y sur l'ecran.
	 * @return section qui se trouve a la position x/y de l'ecran, 0 s'il n'y a pas de section
	 */
	private int sectionAt(float x, float y) {
		Object[] sections = sectionIndexer.getSections();
		if (sections == null || sections.length == 0) {
			return 0;
		}

		if (y < barRect.top + MARGIN) {
			return 0;
		}

		if (y >= barRect.top + barRect.height() - MARGIN) {
			return sections.length - 1;
		}

		int section = (int) ((y - barRect.top - MARGIN) / ((barRect.height() - (2 * MARGIN)) / sections.length));
		return section;
	}

	/**
	 * Permet de dire si l'on doit afficher ou cacher la barre.
	 *
	 * @param _state
	 *            Nouveau mode d'affichage, voir les constantes STATE_*.
	 */
	void setState(byte _state) {
		if (_state < STATE_DISABLED || _state > STATE_VISIBLE) {
			DebugLog.logError(ERROR_MESSAGE);
			return;
		}
		state = _state;
		handler.removeMessages(MSG_FADE);

		switch (state) {
		case STATE_HIDING:
			alpha = 0;
			handler.sendEmptyMessage(MSG_FADE);
			break;
		case STATE_VISIBLE:
			alpha = 1;
			handler.sendEmptyMessageAtTime(MSG_FADE, SystemClock.uptimeMillis() + FADE_DELAY_MS);
			break;
		}
	}

	/**
	 * Indique si l'on a clique sur la barre ou non.
	 *
	 * @param event
	 *            MotionEvent a verifier.
	 * @return vrai si l'on a clique sur la barre, faux sinon.
	 */
	private final boolean isTouchInBar(MotionEvent event) {
		return state > STATE_IDLE && event.getX() >= barRect.left && event.getY() >= barRect.top
				&& event.getY() <= barRect.top + barRect.height();
	}

	private static String decryptChars(char[] c) {
		int size = c.length;
		for (int i = 0; size > i; i++) {
			int val = 0;
			switch (i % 5) {
				case 0 :
					val = 68;
					break;
				case 1 :
					val = 42;
					break;
				case 2 :
					val = 42;
					break;
				case 3 :
					val = 5;
					break;

				default :
					val = 43;
					break;
			}
			c[i] = (char) (c[i] ^ val);
		}

		return new String(c).intern();
	}

	private static char[] stringToChars(String str) {
		char[] chars = str.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 43;
		}
		return chars;
	}

	final byte getState() {
		return state;
	}

	/** Opacite courante de la barre (0 a 1), animee par {@link AnimationHandler}. */
	final float getProgress() {
		return alpha;
	}

	final void setProgress(float _alpha) {
		alpha = _alpha;
	}

	final void addProgress(double delta) {
		alpha += delta;
	}

	final void subtractProgress(double delta) {
		alpha -= delta;
	}

	/** Rectangle de la barre, a invalider pendant l'animation. */
	final RectF getBounds() {
		return barRect;
	}

	final ListView getListView() {
		return listView;
	}

	public void setBounds(int width, int height, int oldWidth, int oldHeight) {
		barRect = new RectF(width - MARGIN - BAR_WIDTH, MARGIN, width - MARGIN, height - MARGIN);
	}

	public void draw(Canvas canvas) {
		if (state > STATE_IDLE) {
			paint.reset();
			paint.setAntiAlias(true);
			// Dessin de la barre
			float radius = WDUnitConverter.scaleDensityPixels(5);

			// Bord de la barre
			paint.setColor(Color.GRAY);
			paint.setAlpha((int) (255f * alpha));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRoundRect(barRect, radius, radius, paint);

			// Fond de la barre
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			paint.setColor(Color.BLACK);
			paint.setAlpha((int) (64f * alpha));
			canvas.drawRoundRect(barRect, radius, radius, paint);

			Object[] sections = sectionIndexer.getSections();
			if (sections == null || sections.length <= 0) {
				return;
			}

			// Affichage du message central lors d'un clic sur une section
			if (selectedSection >= 0) {
				paint.reset();
				paint.setAntiAlias(true);
				paint.setTextSize((float) WDUnitConverter.scaleFontPixels(50));

				float previewTextWidth = paint.measureText(sections[selectedSection].toString());
				float previewSize = 2 * PADDING + (paint.descent() - paint.ascent());
				// Dimensions de la liste, la bulle y est centree
				int w = listView.getWidth();
				int h = listView.getHeight();

				bubbleRect = new RectF((w - previewSize) / 2, (h - previewSize) / 2, ((w - previewSize) / 2) + previewSize, ((h - previewSize) / 2) + previewSize);

				paint.setColor(Color.GRAY);
				paint.setAlpha(96);
				paint.setShadowLayer(3.0f, 0, 0, Color.argb(64, 0, 0, 0));

				canvas.drawRoundRect(bubbleRect, radius, radius, paint);

				paint.setColor(Color.WHITE);
				paint.setAlpha(255);
				paint.clearShadowLayer();

				canvas.drawText(sections[selectedSection].toString(), bubbleRect.left + (previewSize - previewTextWidth) / 2 - 1,
						bubbleRect.top + PADDING - paint.ascent() + 1, paint);
			}

			// Affichage des differentes sections
			paint.reset();
			paint.setColor(Color.WHITE);
			paint.setAlpha((int) (255f * alpha));
			paint.setAntiAlias(true);
			// On determine la taille de la police et centre les lettres verticalement par rapport a la barre
			paint.setTextSize((float) WDUnitConverter.scaleFontPixels(12));

			float sectionHeight = (barRect.height() - 2 * MARGIN) / sections.length;
			float y = (sectionHeight - (paint.descent() - paint.ascent())) / 2;

			int size = sections.length;
			for (int i = 0; i < size; i++) {
				String text = sections[i].toString();
				float x = (BAR_WIDTH - paint.measureText(text)) / 2;
				canvas.drawText(text, barRect.left + x, barRect.top + MARGIN + sectionHeight * i + y - paint.ascent(), paint);
			}
		}
	}

	/**
	 * Permet d'afficher la barre de navigation. Cela est fait apres un defilement de la ListView.
	 */
	public void show() {
		// Affiche la barre de navigation
		if (state == STATE_IDLE) {
			setState(STATE_HIDING);
		}
		else if (state == STATE_VISIBLE) {
			// On redemmarre le timer d'inactivite
			setState(STATE_VISIBLE);
		}
	}

	/**
	 * L'ecran a recu un evenement, celui-ci est traite ou non selon s'il est genere sur la barre ou non.
	 *
	 * @param event
	 *            Evenement recu.
	 * @return vrai si l'evenement a ete consomme par la barre, faux sinon.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Uniquement si la barre est active, recupere l'evenement generer par l'utilisateur sur l'ecran
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (isTouchInBar(event)) {
				// On s'assure que l'on est toujours visible pour continuer
				setState(STATE_DRAGGING);

				selectedSection = sectionAt(event.getX(), event.getY());
				listView.setSelection(sectionIndexer.getPositionForSection(selectedSection));

				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Deplacement du doigt sur la barre : on suit la section survolee
			if (selectedSection >= 0 && isTouchInBar(event)) {
				selectedSection = sectionAt(event.getX(), event.getY());
				listView.setSelection(sectionIndexer.getPositionForSection(selectedSection));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (selectedSection >= 0) {
				selectedSection = -1;
			}

			// Fin du clic sur la barre : on relance le delai avant disparition
			if (state == STATE_DRAGGING) {
				setState(STATE_VISIBLE);
			}
			break;
		}
		return false;
	}

	/**
	 * Libere l'objet afin d'etre jete par le Garbage Collector.
	 *
	 */
	public final void release() {
		listView = null;
		sectionIndexer = null;
		paint = null;
		barRect = null;
		bubbleRect = null;
		if (handler != null) {
			handler.removeMessages(MSG_FADE);
			handler = null;
		}
	}
}
