/*
 * Static helpers for Android views. They cover geometry relative to another view, text alignment
 * and enabled-state coloring of TextViews, WDLayout layout parameters, soft keyboard visibility,
 * and wrapping a scroll view's child in a horizontal scroller. Alignment uses the codes 0, 1 and 2
 * in both directions, so the getters and setters round-trip. Hiding the keyboard may be deferred
 * through MainThreadRunner.post2, depending on the last PCode of the current call context. The
 * layout setters create WDLayout.LayoutParams when a view has none and call setLayoutParams only
 * when a value changes, which avoids needless relayouts.
 */
package fr.pcsoft.wdjava.framework.ihm.lookup;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.ihm.Composant;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLayout;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class ViewHelper extends ObjectResolver {

   private static final String SERVICE_NAME = decodeString( splitChars( "" ) );

   /**
    * Adds the window position of view to offsets and subtracts that of viewRef, so offsets end up
    * in viewRef's coordinates. For example, view at (50, 120), viewRef at (10, 100) and starting
    * offsets (0, 0) give (40, 20). A non-zero start is carried through.
    */
   public static final void offsetRelativeTo( View view, int[] offsets, View viewRef ) {
      int[] loc = new int[2];
      view.getLocationInWindow( loc );
      offsets[0] += loc[0];
      offsets[1] += loc[1];
      viewRef.getLocationInWindow( loc );
      offsets[0] -= loc[0];
      offsets[1] -= loc[1];
   }

   public static final boolean isContainedIn( View view, View viewRef ) {
      int[] offsets = { 0, 0 };
      offsetRelativeTo( view, offsets, viewRef );
      // True only when the whole of view fits inside viewRef's bounds, and touching edges count as
      // inside. For example, offset 40 plus width 60 equals 100, which fits a viewRef 100 wide.
      return offsets[0] >= 0
         && offsets[0] + view.getWidth() <= viewRef.getWidth()
         && offsets[1] >= 0 && offsets[1] + view.getHeight() <= viewRef.getHeight();
   }

   /**
    * Returns the horizontal alignment: 0 for left, 1 for centered, 2 for right.
    */
   public static final int getHorizontalAlignment( TextView view ) {
      int alignement;
      // The mask keeps only the low horizontal bits, so END counts as right and START as left.
      // Gravity.CENTER masks to CENTER_HORIZONTAL.
      switch( view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK ) {
         case Gravity.CENTER_HORIZONTAL:
         case Gravity.CENTER:
            alignement = 1;
            break;
         case Gravity.RIGHT:
            alignement = 2;
            break;
         default:
            alignement = 0;
            break;
      }
      return alignement;
   }

   /**
    * Returns the vertical alignment: 0 for top, 1 for centered, 2 for bottom.
    */
   public static final int getVerticalAlignment( TextView view ) {
      int alignement;
      switch( view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK ) {
         case Gravity.CENTER_VERTICAL:
         case Gravity.CENTER:
            alignement = 1;
            break;
         case Gravity.BOTTOM:
            alignement = 2;
            break;
         default:
            alignement = 0;
            break;
      }
      return alignement;
   }

   /**
    * The disabled state maps to gray and every other state to the given color. The empty state set
    * matches any state, so it must stay last in the list.
    */
   private static final ColorStateList createTextColorStateList( int couleurTexte ) {
      return new ColorStateList( new int[][] { new int[] { -android.R.attr.state_enabled }, new int[] {} },
            new int[] { Color.GRAY, couleurTexte } );
   }

   /**
    * Return the width of the view from its layout parameters, or its measured width
    */
   public static final int getLayoutWidth( View view ) {
      int taille;
      ViewGroup.LayoutParams layout = view.getLayoutParams();
      // Only WDLayout parameters are read as the width. For any other parameter type, which may
      // hold MATCH_PARENT or WRAP_CONTENT, the measured width is returned instead.
      if( layout != null && layout instanceof WDLayout.LayoutParams ) {
         taille = layout.width;
      } else {
         taille = view.getMeasuredWidth();
      }
      return taille;
   }

   /**
    * Return the height of the view from its layout parameters, or its measured height
    */
   public static final int getLayoutHeight( View view ) {
      int taille;
      ViewGroup.LayoutParams layout = view.getLayoutParams();
      // Same rule as getLayoutWidth, applied to the height.
      if( layout != null && layout instanceof WDLayout.LayoutParams ) {
         taille = layout.height;
      } else {
         taille = view.getMeasuredHeight();
      }
      return taille;
   }

   /**
    * This shows the soft keyboard
    *
    * @see #hideSoftKeyboard()
    */
   public static void showSoftKeyboard() {
      setSoftKeyboardVisible( true );
   }

   /**
    * This hides the keyboard<br>
    * If the last executed PCode is 11 or 15, the hiding is posted into the main loop.
    *
    * @see MainThreadRunner#post2(Runnable)
    */
   public static void hideSoftKeyboard() {
      // When no PCode has been recorded, pcode is null and the keyboard is hidden immediately.
      WDContexte.PCode pcode = WDAppelContexte.getContexte().getLastPCode();
      if( pcode != null && ( pcode.getId() == 11 || pcode.getId() == 15 ) ) {
         MainThreadRunner.post2( new HideKeyboardTask() );
      } else {
         ViewHelper.setSoftKeyboardVisible( false );
      }

   }

   /**
    * Requests the focus <b>and</b> shows the softkeyboard if the view is an enabled {@link EditText}.
    */
   public static final void requestFocusAndShowKeyboard( View view ) {
      // Views that are not focusable are left untouched, and no keyboard is shown for them.
      if( view.isFocusable() ) {
         boolean oldFocusableInTouchMode = view.isFocusableInTouchMode();
         try {
            // Allowing focus in touch mode for a moment lets requestFocus succeed while the device
            // is in touch mode. The finally block restores the old flag even if requestFocus
            // throws.
            if( !oldFocusableInTouchMode ) {
               view.setFocusableInTouchMode( true );
            }
            view.requestFocus();
            // The keyboard is shown only for enabled EditText views that report themselves as text
            // editors.
            if( view instanceof EditText && view.isEnabled() && view.onCheckIsTextEditor() ) {
               showSoftKeyboard();
            }
         } finally {
            if( !oldFocusableInTouchMode ) {
               view.setFocusableInTouchMode( false );
            }
         }
      }
   }

   private static String decodeString( char ca[] ) {
      int i = ca.length;
      // Each character is XORed in place with one of five constants chosen by its index modulo 5,
      // and the result is interned.
      for( int i1 = 0; i > i1; ++i1 ) {
         char c = ca[i1];
         int j;
         switch( i1 % 5 ) {
            case 0:
               j = 96;
               break;
            case 1:
               j = 82;
               break;
            case 2:
               j = 51;
               break;
            case 3:
               j = 30;
               break;
            default:
               j = 53;
               break;
         }
         ca[i1] = (char)( c ^ j );
      }
      return new String( ca ).intern();
   }

   private static char[] splitChars( String str ) {
      char ca[] = str.toCharArray();
      // Only a one-character array gets this extra XOR; other lengths are returned unchanged.
      if( ca.length == 1 ) {
         ca[0] ^= 53;
      }
      return ca;
   }

   /**
    * Sets the parent window's dim amount to 0 unless the window is maximized. The cast expects
    * getFenetreMere to return a WDFenetre or null.
    */
   public static final void removeDimming( Composant composant ) {
      WDFenetre fenetre = (WDFenetre)composant.getFenetreMere();
      if( fenetre != null ) {
         if( !fenetre.isMaximisee() ) {
            // The attributes are fetched, changed, and written back, because window attribute
            // changes take effect through setAttributes.
            WindowManager.LayoutParams lp = fenetre.getActivite().getWindow().getAttributes();
            lp.dimAmount = 0;
            fenetre.getActivite().getWindow().setAttributes( lp );
         }
      }
   }

   public static final void setEnabledState( TextView view, boolean estActif ) {
      // Nothing happens when the state already matches. getDefaultColor returns the color of the
      // empty state set, so after a disable the original color is read back when the view is
      // enabled again.
      if( view.isEnabled() != estActif ) {
         int couleurTexte = view.getTextColors().getDefaultColor();
         if( !estActif ) {
            view.setTextColor( createTextColorStateList( couleurTexte ) );

            if( !( view instanceof EditText ) ) { // Pas pour les zones de saisie
               // Disabled labels get a white shadow with radius 1 and offset (1, 1); enabling
               // clears it with a zero shadow.
               view.setShadowLayer( 1, 1, 1, Color.WHITE );
            }
         } else {
            view.setTextColor( couleurTexte );
            if( !( view instanceof EditText ) ) { // Pas pour les zones de saisie
               view.setShadowLayer( 0, 0, 0, Color.TRANSPARENT );
            }
         }
         view.setEnabled( estActif );
      }
   }

   /**
    * Sets the text color, greyed when the view is disabled
    */
   public static final void setTextColorForState( TextView textView, int textColor ) {
      if( !textView.isEnabled() ) {
         textView.setTextColor( createTextColorStateList( textColor ) );
      } else {
         textView.setTextColor( textColor );
      }
   }

   public static final void setHorizontalAlignment( TextView view, int hAlign ) {
      // Any code other than 1 or 2, such as 0 or -1, gives left.
      int grav = Gravity.LEFT;
      switch( hAlign ) {
         case 1:
            grav = Gravity.CENTER_HORIZONTAL;
            break;
         case 2:
            grav = Gravity.RIGHT;
            break;
         default:
            break;
      }
      // On conserve l'alignement vertical
      view.setGravity( ( grav & Gravity.HORIZONTAL_GRAVITY_MASK ) | ( view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK ) );
   }

   public static final void setVerticalAlignment( TextView view, int vAlign ) {
      // Any code other than 1 or 2 gives top; the horizontal bits of the current gravity are kept.
      int grav = Gravity.TOP;
      switch( vAlign ) {
         case 1:
            grav = Gravity.CENTER_VERTICAL;
            break;
         case 2:
            grav = Gravity.BOTTOM;
            break;
         default:
            break;
      }
      // On conserve l'alignement horizontal
      view.setGravity( ( grav & Gravity.VERTICAL_GRAVITY_MASK ) | ( view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK ) );
   }

   /**
    * Expects WDLayout parameters when the view has any, and creates a new set with four zero
    * arguments otherwise. setLayoutParams runs only when x or y differs from the requested
    * position.
    */
   public static void setLayoutPosition( View view, int left, int top ) {
      WDLayout.LayoutParams layout = (WDLayout.LayoutParams)view.getLayoutParams();
      if( layout == null ) {
         layout = new WDLayout.LayoutParams( 0, 0, 0, 0 );
      }
      if( layout.x != left || layout.y != top ) {
         layout.x = left;
         layout.y = top;
         view.setLayoutParams( layout );
      }
   }

   /**
    * Accepts any ViewGroup.LayoutParams, since width and height are common fields. It updates the
    * view only when either value changes.
    */
   public static void setLayoutSize( View view, int width, int height ) {
      ViewGroup.LayoutParams layout = view.getLayoutParams();
      if( layout == null ) {
         layout = new WDLayout.LayoutParams( 0, 0, 0, 0 );
      }
      if( layout.width != width || layout.height != height ) {
         layout.width = width;
         layout.height = height;
         view.setLayoutParams( layout );
      }
   }

   /**
    * Sets the position and the size of the view in its layout parameters
    */
   public static void setLayoutBounds( View view, int left, int top, int width, int height ) {
      // Writes all four values together and calls setLayoutParams once, only when at least one of
      // them differs.
      WDLayout.LayoutParams layout = (WDLayout.LayoutParams)view.getLayoutParams();
      if( layout == null ) {
         layout = new WDLayout.LayoutParams( 0, 0, 0, 0 );
      }
      if( layout.width != width || layout.height != height || layout.x != left || layout.y != top ) {
         layout.x = left;
         layout.y = top;
         layout.width = width;
         layout.height = height;
         view.setLayoutParams( layout );
      }
   }

   /**
    * Showing toggles the input through the application context with HIDE_IMPLICIT_ONLY as the hide
    * flag. Hiding needs a window token, taken from the decor view of the current activity.
    */
   static final void setSoftKeyboardVisible( boolean show ) {
      if( show ) {
         InputMethodManager inputMethodManager = (InputMethodManager)WDAppManager.getCtxAndroid()
               .getSystemService( SERVICE_NAME );
         // Voir aussi Context.getSystemService
         inputMethodManager.toggleSoftInput( 0, InputMethodManager.HIDE_IMPLICIT_ONLY );
      } else {
         Activity activity = ActivityHolder.getActivity();
         InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService( SERVICE_NAME );
         // Voir aussi Context.getSystemService
         View decorView = activity.getWindow().getDecorView();
         if( decorView != null ) {
            inputMethodManager.hideSoftInputFromWindow( decorView
                  .getWindowToken(), 0 );
         }
      }
   }

   /**
    * When width exceeds largeur, child is moved into a new HorizontalScrollView that becomes the
    * scroll view's only child. This happens only if child is currently its first child or the
    * scroll view is empty, so an existing wrapper is left as is. Otherwise child becomes the
    * direct child again: it is detached from its parent, the scroll view is cleared, and child is
    * added.
    */
   public static final void setScrollChild( ScrollView parent, View child, int width, int largeur ) {
      if( width > largeur ) {
         // On met en place un HorizontalScrollView pour gérer le scroll horizontal
         View firstChild = parent.getChildAt( 0 );
         if( firstChild == child || firstChild == null ) {
            parent.removeAllViews();
            HorizontalScrollView scrollView = new HorizontalScrollView( ActivityHolder.getActivity() );
            scrollView.addView( child );
            parent.addView( scrollView );
         }
      } else {
         View firstChild = parent.getChildAt( 0 );
         if( firstChild != child ) {
            if( firstChild != null ) {
               ViewParent viewParent = child.getParent();
               // Child is detached from its old parent, such as the horizontal wrapper, before
               // being added, because addView rejects a view that already has a parent.
               if( viewParent != null && viewParent instanceof ViewGroup ) {
                  ( (ViewGroup)viewParent ).removeView( child );
               }
               parent.removeAllViews();
            }
            parent.addView( child );
         }
      }
   }

   /**
    * Return a view handler. If the view does not have an handler, it creates a new one.
    * @return a non null view handler
    */
   public static Handler getViewHandler( View view ) {
      // When the view is null or has no handler, a new Handler is created on the calling thread's
      // looper, so that thread must have a looper.
      Handler handler = view != null ? view.getHandler() : null;
      if( handler == null ) {
         handler = new Handler();
      }
      return handler;
   }
}
