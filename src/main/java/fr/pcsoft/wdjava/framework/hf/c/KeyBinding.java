package fr.pcsoft.wdjava.framework.hf.c;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.hf.ItemDefinition;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

/**
 * Classe permettant de gérer une liaison simple entre variable champ (HF) et la variable qui la contient (un champ ou un paramètre de requête).
 * 
 */
public class KeyBinding implements Binding  {
	private final static String separator = decodeChars( prepareKey(""));
	
	/**
	 * Valeur à utiliser lorsque la liaison n'est pas/plus active
	 */
	protected final static WDChaine emptyValue = new WDChaine(decodeChars( prepareKey("")));
	/**
	 * Le nom de la liaison
	 */
	protected String fullName;
	/**
	 * Le nom container (la table à modifier ...)
	 */
	protected String ownerName = null;
	/**
	 * La rubrique impliquée dans la liaison
	 */
	protected String keyName = null;
	/**
	 * Indicateur permettant de déterminer si la liaison est active ou non
	 */
	private boolean active = true;
	
	public KeyBinding() {
		
	}
	
	/**
	 * Constructeur de la liaison (à partir de sa chaine sérialisée ...)
	 * @param p_nomLiaison le nom de la liaison (la chaine sérialisée ...)
	 */
	public KeyBinding( String p_nomLiaison) {
		if( p_nomLiaison != null) {
			final String [] items = p_nomLiaison.split(separator);
			if( items.length > 1) {
				ownerName = ByteUtils.normalize( items[0].toLowerCase());				
				keyName = ByteUtils.normalize( items[1].toLowerCase());				
			}			
		}
	}

	/**
	 * Constructeur de la liaison
	 * @param p_nomFichier le nom du fichier
	 * @param p_nomRubrique le nom de la rubrique
	 */
	public KeyBinding( String p_nomFichier, String p_nomRubrique) {
		ownerName = p_nomFichier;
		keyName = p_nomRubrique;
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
				xor = 51;
				break;
			case 1:
				xor = 49;
				break;
			case 2:
				xor = 99;
				break;
			case 3:
				xor = 79;
				break;
			default:
				xor = 55;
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
			tr[0] ^= 0x37;
		}
		return tr;
	}	
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#resolveValue()
	 */
	public WDObjet resolveValue() {
		ItemDefinition item = lookupElement();
		return item == null ? emptyValue : ((WDObjet) item).getValeur();
	}

	/* 
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#setActive(boolean)
	 */
	public void setActive(boolean p_state) {
		active = p_state;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#isLinkedTo(java.lang.String)
	 */
	public boolean isLinkedTo(String nomFichier) {
		boolean r = false;
		if( nomFichier != null && !nomFichier.equals("")) {
			HFDataSource c = HFSession.getCurrent().getTable( nomFichier, false);
			if( c != null) {
				r = ByteUtils.compare(c.getName(), getOwnerName(), 20 ) == 0;
			}
		}
		return r;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#getOwnerName()
	 */
	public final String getOwnerName() {
		return ownerName;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#setKeyName(java.lang.String)
	 */
	public void setKeyName(String p_chNomRubrique) {
		keyName = ByteUtils.normalize( p_chNomRubrique.toLowerCase());
		HFDataSource fic = (HFDataSource) getContainer();
		setActive( fic != null && (Column) fic.getItemByName(	p_chNomRubrique) != null);
		fullName = null;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#clear()
	 */
	public void clear() {
		ownerName = null; 
		keyName = null;
		fullName = null;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#setOwnerName(java.lang.String)
	 */
	public void setOwnerName( String p_nomFichier) {
		ownerName = ByteUtils.normalize( p_nomFichier.toLowerCase());
		setActive(findContainer() != null);
		fullName = null;
	}

	/**
	 * Permet de fixer le nom complet de la liaison
	 * @param chNomLiaison le nom complet de la liaison
	 */
	public void setFullName( String chNomLiaison) {
		fullName = chNomLiaison; 
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#isCompound()
	 */
	public boolean isCompound() {
		return false;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#lookupElement()
	 */
	public ItemDefinition lookupElement() {
		HFDataSource c = (HFDataSource) findContainer(); 		
		return c != null ? c.getItemByName(	keyName) : null;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#getKeyName()
	 */
	public String getKeyName() {
		return keyName;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#getFullName()
	 */
	public String getFullName() {
		return fullName != null ? fullName : buildFullName();
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#isActive()
	 */
	public boolean isActive() {
		return active;
	}
	
	/**
	 * Permet de constuire le nom complet de la liaison (création de son nom complet) 
	 * @return le nom de la liaison
	 */
	protected String buildFullName() {
		return new StringBuffer( ownerName).append("").append( keyName).toString(); 
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#getElement()
	 */
	public ItemDefinition getElement() {
		return lookupElement();
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.Binding#findContainer()
	 */
	public final ItemLookup findContainer() {
		ItemLookup fichier = HFSession.getCurrent().findTableRaw( ownerName);
		if( fichier == null) {
			fichier = HFSession.getCurrent().findRequest( ownerName);
			if( fichier == null) {
				fichier = null;
			}
		}
		return fichier;
	}
	
	/**
	 * Permet de rechercher (et renvoyer) le container de la rubrique de la liaison
	 * @return le container ou bien null si non trouvé
	 */
	public ItemLookup getContainer() {
		return findContainer();
	}
}
