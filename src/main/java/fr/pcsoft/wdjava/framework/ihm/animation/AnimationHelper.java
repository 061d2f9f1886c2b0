/*
 * Turns window transition types into animation resources and manages one pending transition
 * overlay. startActivityTransition maps a window animation type to an opening and a closing
 * animation code. It applies the opening pair to the activity at once and registers an
 * AnimationCloseListener to apply the closing pair on finish. Both steps resolve codes through
 * getAnimationResId, which builds a resource name from a prefix and an in/out suffix and looks it
 * up in the project's root package. showOverlayAt and runAnimation share the static overlay field,
 * so showOverlayAt must run first to create it, and runAnimation then plays it and clears it.
 */
package fr.pcsoft.wdjava.framework.ihm.animation;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.ComponentGroup;
import fr.pcsoft.wdjava.framework.ihm.ChampComposite;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityDelegate;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class AnimationHelper {
	/**
	 * Window animation types accepted by startActivityTransition; each one is a multiple of 65536.
	 */
	public static final int ANIM_FEN_AUTO = 0;
	public static final int ANIM_FEN_SLIDE_HORIZONTAL = 65536;
	public static final int ANIM_FEN_OVERLAP_VERTICAL = 131072;
	public static final int ANIM_FEN_FLIP_HORIZONTAL = 196608;

	/**
	 * Animation codes understood by getAnimationResId; codes 1 to 9, 15 and 16 have a case there,
	 * and any other value goes to its logged default branch.
	 */
	private static final int ANIM_CODE_12 = 12;

	private static final int ANIM_CODE_10 = 10;

	private static final int ANIM_CODE_9 = 9;

	private static final int ANIM_CODE_7 = 7;

	private static final int ANIM_CODE_14 = 14;

	private static final int ANIM_CODE_16 = 16;

	private static final int ANIM_CODE_15 = 15;

	private static final int ANIM_CODE_11 = 11;

	private static final int ANIM_CODE_5 = 5;

	private static final int ANIM_CODE_1 = 1;

	private static final int ANIM_CODE_13 = 13;

	private static final int ANIM_CODE_6 = 6;

	private static final int ANIM_CODE_4 = 4;

	private static final int ANIM_CODE_3 = 3;

	private static final int ANIM_CODE_2 = 2;

	private static final int ANIM_CODE_8 = 8;

	/**
	 * Built once at class load; entries are read by fixed index in getAnimationResId,
	 * startActivityTransition, runAnimation and showOverlayAt, so reordering them changes every
	 * lookup.
	 */
	private static final String[] resourceNames = {

			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars("")),
			decrypt(prepareChars(""))

	};

	/**
	 * Pending overlay shared by all windows; null means showOverlayAt has not been called since
	 * the last runAnimation.
	 */
	private static TransitionOverlay overlay = null;

	/**
	 * Each code selects a name prefix from resourceNames, then isOption appends suffix index 9
	 * when true or 4 when false. The name is looked up with resource type resourceNames[7] in the
	 * project's root package. Code 1 skips the lookup and returns the platform fade_in or
	 * fade_out. An unknown code is logged and looked up with an empty prefix. Callers test for a
	 * positive result because getIdentifier returns 0 when nothing matches.
	 */
	static final int getAnimationResId(Resources resources, int animCode, boolean isOption) {
		String prefix = "";
		switch (animCode) {
			case ANIM_CODE_16: {
				prefix = resourceNames[10];
				break;
			}
			case ANIM_CODE_15: {
				prefix = resourceNames[8];
				break;
			}
			case ANIM_CODE_9: {
				prefix = resourceNames[0];
				break;
			}
			case ANIM_CODE_8: {
				prefix = resourceNames[1];
				break;
			}
			case ANIM_CODE_7: {
				prefix = resourceNames[5];
				break;
			}
			case ANIM_CODE_6: {
				prefix = resourceNames[6];
				break;
			}
			case ANIM_CODE_5: {
				prefix = resourceNames[2];
				break;
			}
			case ANIM_CODE_4: {
				prefix = resourceNames[11];
				break;
			}
			case ANIM_CODE_3: {
				prefix = resourceNames[3];
				break;
			}
			case ANIM_CODE_2: {
				prefix = resourceNames[13];
				break;
			}
			case ANIM_CODE_1: {
				return isOption ? android.R.anim.fade_in : android.R.anim.fade_out;
			}
			default:
				DebugLog.logError(resourceNames[12]);
		}
		return resources.getIdentifier(prefix + (isOption ? resourceNames[9] : resourceNames[4]), resourceNames[7], WDProjet.getInstance().getPackageRacine());
	}

	/**
	 * duree is multiplied by 10 before play, so 50 becomes 500, and a negative value is raised to
	 * 0. The finally block detaches the overlay if it is still attached and clears the field
	 * whether play returns or throws, so each showOverlayAt call serves a single run.
	 */
	public final static void runAnimation(int typeAnimation, int duree) {
		if (overlay == null) {
			WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(resourceNames[15]) });
		}
		try {
			overlay.play(typeAnimation, Math.max(0, duree * 10), true);
		} finally {
			if (overlay.getParent() != null)
				overlay.detach();
			overlay = null;
		}
	}

	/**
	 * In the switch, an unknown type is logged and falls through into ANIM_FEN_AUTO. AUTO animates
	 * only when the window is maximised and the call context's current object is an AltitudeItem
	 * that is not itself, and has no parent that is, a ChampComposite or ComponentGroup. Otherwise
	 * the method returns without touching the activity or registering a listener. When it does
	 * animate, AUTO uses the same codes as SLIDE_HORIZONTAL: 3 to open and 2 to close.
	 */
	public final static void startActivityTransition(ActivityDelegate delegate, int typeAnimation) {
		int animCodeOut = -1;
		int animCodeClose = -1;
		switch (typeAnimation) {
			default:
				DebugLog.logError(resourceNames[12]);
				// unknown types are handled like ANIM_FEN_AUTO
			case ANIM_FEN_AUTO: {
				boolean noAnimation;
				WDNamedControl p;
				AltitudeItem calque;
				if (delegate.getFenetre() != null && delegate.getFenetre().isMaximisee()
						&& (p = WDAppelContexte.getContexte().getObjetEnCours()) != null
						&& (calque = p.checkType(AltitudeItem.class)) != null) {
					noAnimation = calque.checkType(ChampComposite.class) == null && calque.checkType(ComponentGroup.class) == null && calque.getChampParent(ChampComposite.class) == null && calque.getChampParent(ComponentGroup.class) == null;
				} else {
					noAnimation = true;
				}
				if (noAnimation) {
					return;
				}
				animCodeClose = ANIM_CODE_2;
				animCodeOut = ANIM_CODE_3;
				break;
			}
			case ANIM_FEN_FLIP_HORIZONTAL:
				animCodeClose = animCodeOut = ANIM_CODE_16;
				break;
			case ANIM_FEN_OVERLAP_VERTICAL:
				animCodeOut = ANIM_CODE_8;
				animCodeClose = ANIM_CODE_15;
				break;
			case ANIM_FEN_SLIDE_HORIZONTAL:
				animCodeClose = ANIM_CODE_2;
				animCodeOut = ANIM_CODE_3;
				break;
		}
		// The opening pair is applied only when both ids resolve. The close listener is registered
		// regardless, and it repeats the same positive-id check when the activity finishes.
		Resources res = delegate.getActivity().getResources();
		int inId = getAnimationResId(res, animCodeOut, true);
		int outId = getAnimationResId(res, animCodeOut, false);
		if (inId > 0 && outId > 0) {
			delegate.getActivity().overridePendingTransition(inId, outId);
		}
		delegate.getFenetre().ajouterEcouteurActivite(new AnimationCloseListener(animCodeClose, delegate));
	}

	/**
	 * Passing -1 for all four values covers the whole main view of calque from its origin.
	 * Otherwise the rectangle is clamped to the content container of calque if it is a window, or
	 * else of its parent window. For example, a 400x300 container with x=350, y=-10, w=100, h=50
	 * gives left 350, top 0, right min(450,400)=400 and bottom 50. The rectangle is then offset by
	 * the view's location in the window, so the overlay uses window coordinates.
	 */
	public final static void showOverlayAt(AltitudeItem calque, int x, int y, int w, int h) {
		if (overlay != null) {
			WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(resourceNames[14]) });
		}

		Rect rect = new Rect();
		View view;
		if (x == -1 && y == -1 && w == -1 && h == -1) {
			view = calque.getCompPrincipal();
			rect.right = view.getWidth();
			rect.bottom = view.getHeight();
		} else {
			WDFenetre fen = calque.checkType(WDFenetre.class);
			fen = fen == null ? (WDFenetre) calque.getFenetreMere() : fen;
			view = fen.getCompConteneur();
			int maxWidth = view.getWidth();
			int maxHeight = view.getHeight();
			rect.left = Math.min(Math.max(0, x), maxWidth);
			rect.top = Math.min(Math.max(0, y), maxHeight);
			rect.right = rect.left + w;
			rect.right = Math.min(Math.max(0, rect.right), maxWidth);
			rect.bottom = rect.top + h;
			rect.bottom = Math.min(Math.max(0, rect.bottom), maxHeight);
		}
		final int[] location = new int[2];
		view.getLocationInWindow(location);
		rect.left += location[0];
		rect.right += location[0];
		rect.top += location[1];
		rect.bottom += location[1];
		overlay = new TransitionOverlay(ActivityHolder.getActivity(), rect);
	}


	/**
	 * XORs each character in place with one of five keys, chosen by position modulo 5, and returns
	 * the interned result.
	 */
	private static String decrypt(char[] chars) {
		for(int i=0,imax=chars.length;imax>i;i++) {
			int keys = 0;
			switch(i %5) {
			case 0:keys= 83;break;
			case 1:keys= 96;break;
			case 2:keys= 10;break;
			case 3:keys= 119;break;
			default:keys= 1;break;
			}
			chars[i] = (char)(chars[i]^keys);
		}
		return new String(chars).intern();
	}
	
	/**
	 * A one-character input has that character XORed with 1 before decrypt; inputs of any other
	 * length pass through unchanged.
	 */
	private static char[] prepareChars(String char32) {
		char[] chars = char32.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 1;
		}
		return chars;
	}
}
