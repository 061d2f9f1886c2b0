/*
 * Contract for a UI element that supplies Android RemoteViews, a view id and a widget provider
 * class.
 */
package fr.pcsoft.wdjava.framework.widget.ihm;

import android.widget.RemoteViews;

import fr.pcsoft.wdjava.framework.ihm.ElementIHM;

public interface RemoteWidgetHost extends ElementIHM
{
	RemoteViews getRemoteViews();

	int getViewId();

	Class getClasseWidgetProvider();
}
