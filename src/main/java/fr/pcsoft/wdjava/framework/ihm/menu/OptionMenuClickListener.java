/*
 * Handles an Android menu item click: when the option's clickState is 0 it defers the option's
 * code call through a Handler and reports the click as handled, unless the parent is an
 * ActionBarMenu in action bar mode. Any other clickState returns false.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

import android.os.Handler;
import android.view.MenuItem;

class OptionMenuClickListener implements MenuItem.OnMenuItemClickListener
{
	final WDOptionMenu optionMenu;

	OptionMenuClickListener( WDOptionMenu menu )
	{
		optionMenu = menu;
	}

	public boolean onMenuItemClick( MenuItem item )
	{
		boolean handled = false;
		if( optionMenu.clickState == 0 )
		{
			new Handler().post( new OptionMenuPostRunnable( this ) );
			handled = optionMenu.parentMenu == null || !( optionMenu.parentMenu instanceof ActionBarMenu ) || !( (ActionBarMenu) optionMenu.parentMenu ).isModeActionBar();
		}
		return handled;
	}
}
