/*
 * Resolves a value through two chained lookups across three data sources: a key column of the
 * owner source is written into a column of the middle source, whose answer column is then written
 * into the third source to read the final column. Names come either from three separator-split
 * strings or from eight names passed in order. It extends ContainerBinding with parentContainer,
 * secondaryName and lastKey as a third level, and getContainer, getElement and getKeyName all
 * point at that third level, while findPrimaryContainer reaches the middle one. The record
 * position of each written column is saved before its write and passed to
 * HFOperations.updateFieldValue afterwards.
 */
package fr.pcsoft.wdjava.framework.hf.c;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFOperations;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.hf.ItemDefinition;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

public class ChainedBinding extends ContainerBinding {
	/**
	 * Computed once at class load by running the prepared characters through decodeChars;
	 * String.split treats it as a regular expression in every split of the string constructor.
	 */
	private final static String separator = decodeChars( prepareKey(""));

	/**
	 * Name of the third-level source, looked up first as a table, then as a request, by
	 * getContainer.
	 */
	protected String parentContainer = null;
	
	/**
	 * Column of the third-level source that receives the value read from the middle source's
	 * answer column.
	 */
	protected String secondaryName = null;
	
	/**
	 * Column of the third-level source whose value resolveValue returns; getKeyName and getElement
	 * report this one.
	 */
	protected String lastKey = null;
	
	/**
	 * Constructeur de la classe
	 * @param p_nomConteneur le nom de la rubrique/paramètre container
	 * @param p_nomLiaison le nom de la liaison
	 * @param p_nomLiaison2 le nom de la seconde liaison
	 */
	public ChainedBinding( String p_nomConteneur, String p_nomLiaison, String p_nomLiaison2) {
		// A level is parsed only when the level before it split into more than one piece, so if
		// the first string yields a single piece, all six later fields stay null.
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
						if( p_nomLiaison2 != null) {
							final String [] items3 = p_nomLiaison2.split(separator);
							if( items3.length > 1) {
								parentContainer = ByteUtils.normalize( items3[0].toLowerCase());
								secondaryName = ByteUtils.normalize( items3[1].toLowerCase());
								lastKey =  ByteUtils.normalize( items3[2].toLowerCase());
							}
						}						
					}
				}
			}			
		}
	}
	
	public ChainedBinding( String p_nomFichier, 
			               String p_chNomRubrique1, 
			               String p_nomTable, 
			               String p_chNomRubrique2, 
			               String p_chNomRubrique3,
			               String p_nomTable2,
			               String p_chNomRubrique4,
			               String p_chNomRubrique5 ) {
		// The first five names fill the inherited levels; here names are stored as given, without
		// the lower-casing and normalization the string constructor applies.
		super( p_nomFichier, p_chNomRubrique1, p_nomTable, p_chNomRubrique2, p_chNomRubrique3 );
		parentContainer = p_nomTable2;
		secondaryName = p_chNomRubrique4;
		lastKey = p_chNomRubrique5;
	}
	
	/**
	 * Same table-then-request lookup as getContainer, but on containerName, so it reaches the
	 * middle level instead of the third.
	 */
	private HFDataSource findPrimaryContainer() {
		ItemLookup fichier = HFSession.getCurrent().findTableRaw( containerName);
		if( fichier == null) {
			fichier = HFSession.getCurrent().findRequest( containerName);
			if( fichier == null) {
				fichier = null;
			}
		}
		return (HFDataSource) fichier;
	}

	/**
	 * Permet de déchiffrer un nom de liaison
	 * @param chars les caractères à déchiffrer
	 * @return la chaine déchiffrée
	 */
	private static String decodeChars( final char[] chars) {
		int length = chars.length;
		// The XOR value cycles with period five by position: position 7 gives 7 % 5 = 2 and so
		// uses 2. The array is changed in place and the result is interned.
		for (int i = 0; length > i; i++) {
			char chr = chars[i];
			int xor;
			switch (i % 5) {
			case 0:
				xor = 14;
				break;
			case 1:
				xor = 88;
				break;
			case 2:
				xor = 2;
				break;
			case 3:
				xor = 25;
				break;
			default:
				xor = 38;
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
		// Only a one-character input is altered, by XOR with 38; empty or longer input passes
		// through unchanged.
		if( tr.length == 1) {
			tr[0] ^= 38;
		}
		return tr;
	}	
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#resolveValue()
	 */
	public WDObjet resolveValue() {
		WDObjet v = null;
		// Any source or column not found along the chain leaves v null, so emptyValue is returned.
		HFDataSource tablePrincipale = (HFDataSource) findContainer();		
		if( tablePrincipale != null) {
			// Récupération de la rubrique contenant l'information pour lancer l'opération de modification
			Column colKey = (Column) tablePrincipale.getItemByName(keyName);
			if( colKey != null) {
				HFDataSource tableAMAJ = findPrimaryContainer();
				if( tableAMAJ != null) {
					// Récupération de la rubrique à modifier
					Column colModifie = (Column) tableAMAJ.getItemByName(valueName);
					if( colModifie != null) {
						Column colReponse = (Column) tableAMAJ.getItemByName(keyName2);
						if( colReponse != null) {							
							HFDataSource fichier = (HFDataSource) getContainer();
							if( fichier != null) {
								Column colKey2 = (Column) fichier.getItemByName(secondaryName);
								if( colKey2 != null) {
									Column colReponse2 = (Column) fichier.getItemByName(lastKey);
									if( colReponse2 != null) {
										// Saved before the write so it can be passed to
										// updateFieldValue afterwards; a negative position skips
										// that call.
										int hf = tableAMAJ.getRecordIndex(colModifie);
										// The second hop runs only when this write succeeds and
										// isReadOnly also returns true.
										if( tableAMAJ.writeElement(colModifie, colKey.getValeur(), true, true, 0) && tableAMAJ.isReadOnly()) {
											int hf2 = fichier.getRecordIndex(colKey2);
											if( fichier.writeElement(colKey2, colReponse.getValeur(), true, true, 0) && fichier.isReadOnly()) {
												v = colReponse2.getValeur();
											}
											// The third-level position is handled before the
											// middle one, the reverse of the order of the two
											// writes.
											if( hf2 >= 0) {
												HFOperations.updateFieldValue( hf2, 0);
											}
										}
										if( hf >= 0) {
											HFOperations.updateFieldValue( hf, 0);
										}
									}
								}
							}								
						}
					}
				}
			}
		}
		return v != null ? v : emptyValue;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.ContainerBinding#setKeyName(java.lang.String)
	 */
	public void setKeyName(String p_chNomRubrique) {
		// Replaces only the third-level key; activity follows whether the parent container has a
		// column under the raw name given, and clearing fullName makes getFullName rebuild it.
		lastKey = ByteUtils.normalize( p_chNomRubrique.toLowerCase());
		HFDataSource fic = (HFDataSource) getContainer();
		setActive( (Column) fic.getItemByName(	p_chNomRubrique) != null);
		fullName = null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.ContainerBinding#clear()
	 */
	public void clear() {
		// Inherited levels are cleared first, then the third level, so every name field ends null.
		super.clear();
		parentContainer = null;
		secondaryName = null;
		lastKey = null;
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.ContainerBinding#isCompound()
	 */
	public boolean isCompound() {
		return true;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.ContainerBinding#getKeyName()
	 */
	public String getKeyName() {
		return lastKey;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.ContainerBinding#getElement()
	 */
	public ItemDefinition getElement() {
		HFDataSource c = (HFDataSource) getContainer(); 		
		return c != null ? c.getItemByName(lastKey) : null;
	}
	
	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.hf.c.KeyBinding#buildFullName()
	 */
	protected String buildFullName() {
		// The three levels are joined with a tab between levels; a null field is appended by
		// StringBuffer as the text null.
		StringBuffer sb = new StringBuffer( ownerName);
		sb.append("").append( keyName).append('\t');
		sb.append(containerName).append("").append( valueName).append("").append( keyName2).append('\t');
		sb.append(parentContainer).append("").append( secondaryName).append("").append( lastKey);		
		return sb.toString(); 
	}
	
	/**
	 * @see fr.pcsoft.wdjava.framework.hf.c.ContainerBinding#getContainer()
	 */
	public ItemLookup getContainer() {
		// Returns null when neither a table nor a request with the parentContainer name exists.
		ItemLookup fichier = HFSession.getCurrent().findTableRaw( parentContainer);
		if( fichier == null) {
			fichier = HFSession.getCurrent().findRequest( parentContainer);
			if( fichier == null) {
				fichier = null;
			}
		}
		return fichier;
	}
}
