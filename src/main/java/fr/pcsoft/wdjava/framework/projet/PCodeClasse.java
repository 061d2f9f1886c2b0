package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

class PCodeClasse extends WDContexte.PCode {
	private WDObjet wdObject = null;
	private String callbackName = "";

	public PCodeClasse(int idx, WDNamedControl _ctrl) {
		super(idx, _ctrl);
	}

	@Override
	public void release() {
		super.release();
		wdObject = null;
	}
	
}
