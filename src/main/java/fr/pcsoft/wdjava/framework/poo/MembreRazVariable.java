/*
 * Resets one member through its own razVariable, once for each non-static member visited by
 * WDClasse.razVariable.
 */
package fr.pcsoft.wdjava.framework.poo;

class MembreRazVariable extends WDClasse.Membre {
	final WDClasse classe;

	MembreRazVariable(WDClasse p_classe) {
		classe = p_classe;
	}

	protected void action() {
		m_refMembre.razVariable();
	}
}
