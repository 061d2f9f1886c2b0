/*
 * Static handlers that an activity forwards its lifecycle, menu, key, new-intent and result
 * callbacks to, each given the ActivityDelegate that holds the activity and its WDFenetre. Most
 * handlers call the matching delegate hook first and then pass the event to the window's
 * activity_* method. onCreate, onStop, onResume and onFinish also hand follow-up work to tasks
 * posted through MainThreadRunner.post2. The static flags paused and pendingFinish are shared by
 * every delegate. onActivityResult turns results for ActivityHolder's request codes into
 * broadcasts.
 */
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import fr.pcsoft.wdjava.framework.display.ScreenManager;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.convert.WaitDialog;
import fr.pcsoft.wdjava.framework.ihm.lookup.MainThreadRunner;
import fr.pcsoft.wdjava.framework.ihm.theme.ThemeUtil;
import fr.pcsoft.wdjava.framework.projet.WDAppManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

public class ActivityCallbacks
{
	/**
	 * Raw feature id passed to requestFeature when the window wants the extended action bar.
	 */
	private static final int ACTION_BAR_FEATURE       = 0x00000008;
	/**
	 * Built once at class load by running each entry through toCharArray then decode;
	 * onActivityResult indexes into it by position, so reordering entries changes which action or
	 * extra key each request code uses.
	 */
	private static final String[] INTENT_STRINGS = new String[]{
		decode(toCharArray("")), //0
		decode(toCharArray("")), //1
		decode(toCharArray("")),//2
		decode(toCharArray("")),//3
		decode(toCharArray("")),//4
		decode(toCharArray("")),//5
		decode(toCharArray("")),//6
		decode(toCharArray("")),//7
		decode(toCharArray("")),//8
		decode(toCharArray("")),//9
		decode(toCharArray("")),//10
		decode(toCharArray("")),//11
		decode(toCharArray("")),	// 12
		decode(toCharArray("")),		// 13
		decode(toCharArray(""))}; // 14

	static final void onCreate(ActivityDelegate _delegate, Bundle _savedState)
	{
		_delegate.restoreState(_savedState);
		// If the project is not created yet, no window context exists, so the application is
		// restarted and this activity is closed instead.
		if (WDProjet.isCree())
		{
			ActivityHolder.setActivity(_delegate.getActivity());
			Window win = _delegate.getActivity().getWindow();
			WDFenetre contexteFenetre = _delegate.getFenetre();
			ThemeUtil.applyTheme(_delegate.getActivity(), contexteFenetre);

			 // Android accepts requestFeature only before the window's content is added, so these
			 // feature and flag calls must stay ahead of the posted restore task.
			 if (!contexteFenetre.isMaximisee() || !contexteFenetre.isAvecBarreDeTitre())
				 win.requestFeature(Window.FEATURE_NO_TITLE);
			 if( !contexteFenetre.isMaximisee())
			 {
				win.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				ScreenManager.getInstance().configureWindow(_delegate.getActivity(),false);
			 }
			 else
			 {
				 if( !contexteFenetre.isAvecBarreSysteme() )
					 win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				 if (contexteFenetre.isAvecActionBarExt())
					 win.requestFeature(ACTION_BAR_FEATURE);
				 else
					 win.requestFeature(Window.FEATURE_PROGRESS);
			 }
			 win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			 // Restoring the window from the saved state runs as a posted task rather than inline.
			 MainThreadRunner.post2(new WindowRestoreTask(contexteFenetre, _delegate, _savedState));
		}
		else
		{
			WDAppManager.restartApplication();
			_delegate.getActivity().finish();
		}
	}

	static final void onPause(ActivityDelegate _delegate)
	{
		// Set here and cleared only in onFinish.
		paused = true;
		_delegate.pause();
		_delegate.getFenetre().activity_onPause(_delegate.getActivity());
	}

	static final void onStop(ActivityDelegate _delegate)
	{
		_delegate.stop();
		// Records this activity as current only when none is stored, so a newer activity set by
		// another onCreate is not overwritten.
		if (ActivityHolder.getActivity() == null)
			ActivityHolder.setActivity(_delegate.getActivity());
		WDFenetre contexteFenetre = _delegate.getFenetre();
		// A kept-alive activity is only marked as not started; otherwise a StartTask is posted for
		// its window.
		if (_delegate.isKeptAlive())
			_delegate.setStarted(false);
		else
			MainThreadRunner.post2(new StartTask(contexteFenetre,_delegate));
	}

	static final void onResume(ActivityDelegate _delegate)
	{
		// Closes any wait dialog tied to this activity before the delegate resumes.
		WaitDialog.dismissFor(_delegate.getActivity());
		_delegate.resume();
		MainThreadRunner.post2(new ResumeTask(_delegate));
	}

	static final void onStart(ActivityDelegate _delegate)
	{
		_delegate.setStarted(true);
		_delegate.start();
	}

	static final void onFinish(ActivityDelegate _delegate)
	{
		// pendingFinish is read, then cleared below together with paused, so the two calls with
		// code 220 run at most once per pending finish.
		if (pendingFinish)
		{
			WDProjet.getInstance().appelPCode(220);
			WDFenetre contexteFenetre = _delegate.getFenetre();
			if (contexteFenetre != null)
				contexteFenetre.appelPCode(220);
		}
		paused = false;
		pendingFinish = false;
		_delegate.prepareFinish();
		// Stores the finishing activity as current before the FinishTask is posted.
		ActivityHolder.setActivity(_delegate.getActivity());
		MainThreadRunner.post2(new FinishTask(_delegate));
	}

	static final void onDestroy(ActivityDelegate _delegate)
	{
		_delegate.destroy();
		_delegate.getFenetre().activity_onDestroy(_delegate.getActivity());
		_delegate.cleanup();
	}

	static final void onLowMemory(ActivityDelegate _delegate)
	{
		WDProjet.getInstance().notifSaturationMemoire();
		_delegate.lowMemory();
		_delegate.getFenetre().activity_onLowMemory(_delegate.getActivity());
	}

	static final boolean onPrepareOptionsMenu(ActivityDelegate _delegate, Menu _menu)
	{
		// The menu is cleared on every call so items added by the delegate or window are rebuilt
		// rather than duplicated.
		_menu.clear();
		boolean result = _delegate.prepareMenu(_menu);
		// The window sees the menu only when the delegate agrees to show it.
		if( result )
			_delegate.getFenetre().activity_onPrepareOptionsMenu(_delegate.getActivity(),_menu);
		return result;
	}

	static final boolean onOptionsItemSelected(ActivityDelegate _delegate, MenuItem _item)
	{
		boolean result = _delegate.selectMenuItem(_item);
		// The window gets the item only when the delegate did not handle it; the value returned is
		// still the delegate's result.
		if( !result )
			_delegate.getFenetre().activity_onOptionsItemSelected(_delegate.getActivity(),_item);
		return result;
	}

	static final boolean onKeyDown(ActivityDelegate _delegate, int _keyCode, KeyEvent _event)
	{
		boolean result = false;
		// Back key: the window's shortcut handling goes first; otherwise only the first press
		// (repeat count 0) acts, so a held back key does not close several windows.
		if (_keyCode == KeyEvent.KEYCODE_BACK)
		{
			WDFenetre contexteFenetre = _delegate.getFenetre();
			if (contexteFenetre.traiterLettreAppel(_event))
				result = true;
			else if (_event.getRepeatCount() == 0)
			{
				AltitudeItem detail = contexteFenetre.getBoutonAbandon();
				// A visible cancel button whose state is 0 gets its code 18 run; without one the
				// window is closed.
				if (detail != null && detail.getCompPrincipal().isShown() && detail._getEtat() == 0)
					detail.appelPCode(18);
				else
					contexteFenetre.ferme(true, true, null);
				result = true;
			}
		}
		else if (_delegate.handleKey(_keyCode, _event) || _delegate.getFenetre().traiterLettreAppel(_event))
			result = true;
		return result;
	}

	static final void onNewIntent(ActivityDelegate _delegate, Intent _intent)
	{
		_delegate.setIntent(_intent);
		_delegate.getFenetre().activity_onNewIntent(_delegate.getActivity(),_intent);
	}

	static final void onConfigurationChanged(ActivityDelegate _delegate, Configuration _newConfig)
	{
		_delegate.setConfiguration(_newConfig);
		_delegate.getFenetre().activity_OnConfigurationChanged();
	}

	static final void onSaveInstanceState(ActivityDelegate _delegate, Bundle _outState)
	{
		_delegate.saveState(_outState);
		_delegate.getFenetre().activity_onSaveInstanceState(_delegate.getActivity(),_outState);
	}

	static final void onActivityResult(ActivityDelegate _delegate, int _requestCode, int _resultCode, Intent _data)
	{
		// The delegate sees the raw result before it is repackaged; a request code not listed
		// below leaves action empty and nothing is broadcast.
		_delegate.handleResult(_requestCode, _resultCode, _data);
		String action = "";
		switch (_requestCode)
		{
			case ActivityHolder.NOTIF_FICHE_CONTACT:
				action = INTENT_STRINGS[1];
				break;
			case ActivityHolder.NOTIF_CHANGEMENT_VISIBILITE_BLUETOOTH:
				action = INTENT_STRINGS[6];
				break;
			case ActivityHolder.NOTIF_CREATION_RDV:
				action = INTENT_STRINGS[0];
				break;
			case ActivityHolder.NOTIF_ALBUM:
				action = INTENT_STRINGS[3];
				if( _data != null)
				{
					Uri uri = _data.getData();
					if( uri != null )
					{
						// The data intent is replaced by a fresh one holding only the URI extra,
						// so any other extras of the returned intent are dropped.
						_data = new Intent();
						_data.putExtra(INTENT_STRINGS[5], uri);
					}
				}
				break;
			case ActivityHolder.NOTIF_CAPTURE_IMAGE:
			case ActivityHolder.NOTIF_CAPTURE_VIDEO:
				// Example: request 0x1002 (NOTIF_CAPTURE_VIDEO) picks entry 2, 0x1001 picks entry
				// 7; both store the URI under entry 11.
				if( _requestCode == ActivityHolder.NOTIF_CAPTURE_IMAGE)
					action = INTENT_STRINGS[7];
				else
					action = INTENT_STRINGS[2];
				if( _data != null)
				{
					Uri uri = _data.getData();
					if (uri != null)
					{
						_data = new Intent();
						_data.putExtra(INTENT_STRINGS[11], uri);
					}
				}
				break;
			case ActivityHolder.NOTIF_NFC:
				action = INTENT_STRINGS[13];
				break;
			case ActivityHolder.NOTIF_SCAN_CODE_BARRE:
				action = INTENT_STRINGS[10];
				break;
			case ActivityHolder.NOTIF_RECONNAISSANCE_VOCALE:
				action = INTENT_STRINGS[9];
				break;
			case ActivityHolder.NOTIF_SYNTHESE_VOCALE:
				action = INTENT_STRINGS[8];
				break;
			case ActivityHolder.NOTIF_SELECTION_CONTACT:
			{
				action = INTENT_STRINGS[14];
				if(_data!=null)
				{
					// The contact id is read as a long from the last segment of the returned URI;
					// when the URI is null the intent carries no id.
					Uri result = _data.getData();
					_data = new Intent(action);
					if (result != null)
						_data.putExtra(INTENT_STRINGS[12], ValueConverter.parseLong(result.getLastPathSegment()));
				}
				break;
			}
		}
		// Every broadcast carries the activity result code, whether or not data was returned.
		if (!action.equals(""))
		{
			if (_data == null)
				_data = new Intent(action);
			else
				_data.setAction(action);
			_data.putExtra(INTENT_STRINGS[4], _resultCode);
			_delegate.getActivity().sendBroadcast(_data);
		}
	}

	/**
	 * XORs each char in place with a key that cycles through five values by index mod 5, e.g.
	 * index 7 gives 7 % 5 = 2 and key '3', then returns the interned string so equal results share
	 * one instance.
	 */
	private static String decode(char[] encstring) 
	{
		int taille = encstring.length;
		for (int i = 0; taille>i; i++)
		{
			char currentKey;
			switch(i%5)
			{
				case 0:
					currentKey = 'Q';
					break;
				case 1:
					currentKey = '6';
					break;
				case 2:
					currentKey = '3';
					break;
				case 3:
					currentKey = 0x1C;
					break;
				default:
					currentKey = 'C';
					break;
			}
			encstring[i] = (char)(encstring[i]^currentKey);
		}
		return new String(encstring).intern();
	}

	/**
	 * A one-char string is XORed with 'C' here before decode applies its own key; longer strings
	 * pass through unchanged.
	 */
	private static char[] toCharArray(String _string)
	{
		char[] toret = _string.toCharArray();
		if( toret.length==1)
			toret[0] = (char)((int)toret[0]^(int)'C'); //$NON-NLS-1$
		return toret;
	}
	/**
	 * Shared by all delegates: set in onPause, reset in onFinish.
	 */
	static boolean paused = false;
	static boolean pendingFinish = false;
}
