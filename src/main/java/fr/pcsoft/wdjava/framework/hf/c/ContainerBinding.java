package fr.pcsoft.wdjava.framework.hf.c;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFOperations;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.hf.ItemDefinition;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

/**
 * Classe permettant de gérer une liaison composée entre variable champ (HF) et la variable qui la contient (un champ ou un paramètre de requête).
 * 
 */
public class ContainerBinding extends KeyBinding {
	private final static String separator = decodeChars( prepareKey(""));

	/**
	 * Le nom du "conteneur" de cette liaison
	 */
	protected String containerName = null;
	/**
	 * La nom de la rubrique à modifier
	 */
	protected String valueName = null;
	/**
	 * La nom de la rubrique de comparaison
	 */
	protected String keyName2 = null;

	public ContainerBinding() {
		
	}
	
	/**
	 * Constructeur de la classe
	 * @param p_nomConteneur le nom de la rubrique/paramètre container
	 * @param p_nomLiaison le nom de la liaison
	 */
	public ContainerBinding( String p_nomConteneur, String p_nomLiaison) {
		if( p_nomConteneur != null) {
			final String [] items = p_nomConteneur.split(separator);
			if( items.length > 1) {
				ownerName = ByteUtils.normalize( items[0].toLowerCase());				
				keyName = ByteUtils.normalize( items[1].toLowerCase());				
				if( p_nomLiaison != null) {
					final String [] items2 = p_nomLiaison.split(separator);
					if( items2.length > 1) {
						containerName = ByteUtils.normalize( items2[0].toLowerCase());
						valueName = ByteUtils.normalize( items2[1].toLowerCase());
						keyName2 =  ByteUtils.normalize( items2[2].toLowerCase());
					}
				}
			}			
		}
	}

	/**
	 * Constructeur de la liaison
	 * @param p_nomFichier le nom du fichier
	 * @param p_chNomRubrique1 le premier nom de la rubrique
	 * @param p_nomTable le nom du fichier conteneur
	 * @param p_chNomRubrique2 le 2eme nom de la rubrique
	 * @param p_chNomRubrique3 le 3eme nom de la rubrique
	 */
	public ContainerBinding( String p_nomFichier, String p_chNomRubrique1, String p_nomTable, String p_chNomRubrique2, String p_chNomRubrique3) {
		super( p_nomFichier, p_chNomRubrique1 );
		containerName = p_nomTable;
		valueName = p_chNomRubrique2;
		keyName2 = p_chNomRubrique3;
	}
	
	/**
	 * Permet de déchiffrer un nom de liaison
	 * @param chars les caractères à déchiffrer
	 * @return la chaine déchiffrée
	 */
	private static String decodeChars( final char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char chr = chars[i];
			int xor;
			switch (i % 5) {
			case 0:
				xor = 104;
				break;
			case 1:
				xor = 50;
				break;
			case 2:
				xor = 113;
				break;
			case 3:
				xor = 77;
				break;
			default:
				xor = 120;
			}
			chars[i] = (char) (chr ^ xor);
		}
		return new String(chars).intern();
	}

	/**
	 * Permet de préparer la chaine nécessaire au déchiffrement des liaisons
	 * @param p_chTexte la chaine initiale
	 * @return le tableau de caractères servant au déchiffrement
	 */
	private static char[] prepareKey( final String p_chTexte) {
		char[] tr = p_chTexte.toCharArray();
		if( tr.length == 1) {
			tr[0] ^= 120;
		}
		return tr;
	}	
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#resolveValue()
	 */
	public WDObjet resolveValue() {
		WDObjet v = null;
		HFDataSource tablePrincipale = (HFDataSource) findContainer();		
		if( tablePrincipale != null) {
			// Récupération de la rubrique contenant l'information pour lancer l'opération de modification
			Column colKey = (Column) tablePrincipale.getItemByName(keyName);
			if( colKey != null) {
				HFDataSource tableAMAJ = (HFDataSource) getContainer();
				if( tableAMAJ != null) {
					// Récupération de la rubrique à modifier
					Column colModifie = (Column) tableAMAJ.getItemByName(valueName);
					if( colModifie != null) {
						Column colReponse = (Column) tableAMAJ.getItemByName(keyName2);
						if( colReponse != null) {
							int hf = tableAMAJ.getRecordIndex(colModifie);
							if( tableAMAJ.writeElement(colModifie, colKey.getValeur(), true, true, 0) && tableAMAJ.isReadOnly()) {
								v = colReponse.getValeur();
							}
							if( hf >= 0) {
								HFOperations.updateFieldValue( hf, 0);
							}
						}
					}
				}
			}
		}
		return v != null ? v : emptyValue;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#setKeyName(java.lang.String)
	 */
	public void setKeyName(String p_chNomRubrique) {
		keyName2 = ByteUtils.normalize( p_chNomRubrique.toLowerCase());
		HFDataSource fic = (HFDataSource) getContainer();
		setActive( (Column) fic.getItemByName(	p_chNomRubrique) != null);
		fullName = null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#clear()
	 */
	public void clear() {
		super.clear();
		containerName = null;
		valueName = null;
		keyName2 = null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#isCompound()
	 */
	public boolean isCompound() {
		return true;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#getKeyName()
	 */
	public String getKeyName() {
		return keyName2;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#getElement()
	 */
	public ItemDefinition getElement() {
		HFDataSource c = (HFDataSource) getContainer(); 		
		return c != null ? c.getItemByName(	keyName2) : null;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#buildFullName()
	 */
	protected String buildFullName() {
		StringBuffer sb = new StringBuffer( ownerName);
		sb.append("").append( keyName).append('\t');
		sb.append(containerName).append("").append( valueName).append("").append( keyName2);
		return sb.toString(); 
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#getContainer()
	 */
	public ItemLookup getContainer() {
		ItemLookup fichier = HFSession.getCurrent().findTableRaw( containerName);
		if( fichier == null) {
			fichier = HFSession.getCurrent().findRequest( containerName);
			if( fichier == null) {
				fichier = null;
			}
		}
		return fichier;
	}
}
