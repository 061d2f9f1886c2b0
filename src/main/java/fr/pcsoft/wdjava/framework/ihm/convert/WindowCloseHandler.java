/*
 * On a window close notification, releases the owning DialogManager, then sets the static
 * DialogManager.current to null.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.ihm.FermetureListener;

class WindowCloseHandler implements FermetureListener {

	final DialogManager this$0;

	WindowCloseHandler(DialogManager dialogManager) {
		this$0 = dialogManager;
	}

	@Override
	public void onFermeture(FenetreBase event) {
		this$0.release();
		DialogManager.current = null;
	}
}
