/*
 * Extends the context's PCode with an object and a name string, reached only through static
 * accessors that take the instance; release also drops the object reference but keeps the name.
 */
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

class PCodeClasse extends WDContexte.PCode {
	private WDObjet wdObject = null;
	private String callbackName = "";

	public PCodeClasse(int idx, WDNamedControl _ctrl) {
		super(idx, _ctrl);
	}

	static WDObjet getObjetClasse(PCodeClasse pcode) { return pcode.wdObject; }
	static void setObjetClasse(PCodeClasse pcode, WDObjet objet) { pcode.wdObject = objet; }
	static String getNomClasse(PCodeClasse pcode) { return pcode.callbackName; }
	static void setNomClasse(PCodeClasse pcode, String nom) { pcode.callbackName = nom; }

	@Override
	public void release() {
		super.release();
		wdObject = null;
	}
	
}
