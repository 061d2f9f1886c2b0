/*
 * Copies one member of a source object into the same-named field of a target WDClasse.
 * WDClasse.setValeur walks the source's members and, before each call to action(), fills
 * m_strNomMembre and m_refMembre. action() then finds the target field by reflection and does one
 * of three things: it shares the array reference, stores a clone, or frees the target's current
 * value.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableau;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.lang.reflect.Field;

class MembreAffectation extends WDClasse.Membre {
	final WDClasse classe;

	MembreAffectation(WDClasse p_classe) {
		classe = p_classe;
	}

	protected void action() {
		// The field is looked up on the target's runtime class by the member name the walker set;
		// a missing field is only logged, and that member is skipped.
		Field field = ReflectionUtils.findDeclaredField(classe.getClass(), this.m_strNomMembre,true);
		if(field==null) {
			DebugLog.log(chaines[1]+this.m_strNomMembre+chaines[2]);
		}
		else {
			try {
				if (m_refMembre instanceof WDTableau) {
					// The reference is shared only for a non-local, non-associative array assigned
					// into a class that is not a structure; every other array falls through and
					// receives a clone below.
					if ( !((WDTableau) m_refMembre).isInstanceLocale() && !(classe instanceof TypeStructure) && !((WDTableau) m_refMembre).isTableauAssociatif())
					{// on affecte directement la référence du tableau
						field.set(classe,m_refMembre);
						return;
					}
				}
				// The unallocated-variable sentinel leaves the target field untouched.
				if (m_refMembre != WDVarNonAllouee.ref) {
					if (m_refMembre != null && m_refMembre.isAlloue()) {
						WDObjet refClone=m_refMembre.getClone();
						field.set(classe,refClone);
					} else {
						// A null or unallocated source frees the target's current value instead of
						// replacing it, so the field must already hold a non-null WDObjet.
						WDObjet refObjetEnCours = (WDObjet) field.get(classe);
						refObjetEnCours.liberer(); // On libère la variable cible
					}
				}
			} catch (IllegalAccessException e) {
				DebugLog.logError(chaines[0]+m_strNomMembre+chaines[3],e);
			}
		}
	}
	
	/**
	 * Indices 1 and 2 wrap the name of a missing field in the log, and indices 0 and 3 wrap the
	 * name of an inaccessible one.
	 */
	private final static String[] chaines = //Décodage
		{
		decrypt(toChars("")),
		decrypt(toChars("")),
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
				nCle = 93;
				break;
			case 1:
				nCle = 107;
				break;
			case 2:
				nCle = 107;
				break;
			case 3:
				nCle = 78;
				break;
			default:
				nCle = 63;
				break;
			}
			// Each char is XORed with the key picked by its index modulo 5; for example, index 7
			// uses the case 2 key. The array is changed in place.
			p_tabCar[i] = (char) (nCle ^ car);
		}
		return new String(p_tabCar).intern();
	}

	private static char[] toChars(String p_strChaine) {
		char[] tabCar = p_strChaine.toCharArray();
		// Only a one-character input gets this extra XOR before decrypt.
		if (tabCar.length == 1) {
			tabCar[0] ^= 0x3f;
		}
		return tabCar;
	}

}
