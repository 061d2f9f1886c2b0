package fr.pcsoft.wdjava.framework.poo;

/**
 * Classe de base pour les structures
 */
public abstract class WDStructure extends WDClasse implements TypeStructure {

	public int getTypeVar() {
		return 36;
	}
}
