package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.FermetureEvent;
import fr.pcsoft.wdjava.framework.ihm.FermetureListener;

class WindowCloseHandler implements FermetureListener {

	final DialogManager this$0;

	WindowCloseHandler(DialogManager dialogManager) {
		this$0 = dialogManager;
	}

	@Override
	public void onFermeture(FermetureEvent event) {
		this$0.release();
		DialogManager.current = null;
	}
}
