/*
 * Copies one member of a WDClasse into its clone, called once per member while WDClasse.getClone
 * walks the original's members. The field is found on the original's class and written on the
 * clone object, so both objects must have that field.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.annotation.NonClonable;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.lang.reflect.Field;

class MembreClone extends WDClasse.Membre {
	final WDClasse classe;
	/**
	 * This is the copy made by the superclass getClone; fields are read from and written to it,
	 * while classe is used only to find the field.
	 */
	final WDObjet clone;

	MembreClone(WDClasse p_classe, WDObjet p_Clone) {
		classe = p_classe;
		clone = p_Clone;
	}

	protected void action() {
		Field field = ReflectionUtils.findDeclaredField(classe.getClass(), this.m_strNomMembre,true);
		// A member with no matching field is skipped without logging, unlike in MembreAffectation.
		if (field != null) {
			try {
				// Les membres annotés ne sont pas clonés
				if (field.getAnnotation(NonClonable.class)==null && m_refMembre != WDVarNonAllouee.ref) {
					if (m_refMembre != null && m_refMembre.isAlloue()) {
						WDObjet refObjetClone =m_refMembre.getClone();
						// Stores the result of getClone() rather than the original's member
						// reference.
						field.set(clone,refObjetClone);
					} else {
						// A null or unallocated member in the original frees whatever the clone's
						// field currently holds, which must not be null.
						WDObjet refObjetEnCours = (WDObjet)field.get(clone);
						refObjetEnCours.liberer();
					}
				}
			} catch (IllegalAccessException e) {
				DebugLog.logError(chaines[0]+m_strNomMembre+chaines[1],e);
			}
		}
	}
	
	private final static String[] chaines = //Décodage
		{
		decrypt(toChars("")),
		decrypt(toChars("")),
		};

	// Déchiffrement des chaînes : XOR avec une clé tournante de 5 valeurs
	private static String decrypt(char[] p_tabCar) {
		int nLongueur = p_tabCar.length;
		for (int i = 0; nLongueur > i; i++) {
			char car = p_tabCar[i];
			int nCle;
			switch (i % 5) {
			case 0:
				nCle = 90;
				break;
			case 1:
				nCle = 46;
				break;
			case 2:
				nCle = 82;
				break;
			case 3:
				nCle = 104;
				break;
			default:
				nCle = 23;
				break;
			}
			// Uses the same index-modulo-5 XOR as the other classes, with this class's own five
			// keys.
			p_tabCar[i] = (char) (nCle ^ car);
		}
		return new String(p_tabCar).intern();
	}

	private static char[] toChars(String p_strChaine) {
		char[] tabCar = p_strChaine.toCharArray();
		if (tabCar.length == 1) {
			tabCar[0] ^= 0x17;
		}
		return tabCar;
	}
}
