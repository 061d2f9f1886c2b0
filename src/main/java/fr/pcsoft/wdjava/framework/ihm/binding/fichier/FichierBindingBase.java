package fr.pcsoft.wdjava.framework.ihm.binding.fichier;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.HFFileSource;
import fr.pcsoft.wdjava.framework.hf.HFDataSource;
import fr.pcsoft.wdjava.framework.hf.HFOperations;
import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.hf.Column;
import fr.pcsoft.wdjava.framework.ihm.binding.RemplissageChamp;
import fr.pcsoft.wdjava.framework.util.ByteUtils;

/**
 * Base des liaisons d'un champ à un fichier de données.
 */
public abstract class FichierBindingBase implements RemplissageChamp
{

	/**
	 * Constante pour la valeur par défaut du filtre.
	 */
	private final static String valeurParDefaut = dechiffrer( convertirChaine(""));
	
	/**
	 * Le fichier de données associé.
	 */
	protected HFDataSource fichier;
	
	/**
	 * L'enregistrement de travail utilisé pour cet objet.
	 */
	protected Column enregistrement;

	/**
	 * L'enregistrement du filtre.
	 */
	protected Column enregistrementFiltre;

	
	/**
	 * L'enregistrement de la liaison associée à cet objet.
	 */
	protected Column enregistrementCle;

	/**
	 * L'enregistrement de la référence associée à cet objet.
	 */
	protected Column enregistrementRef;

	
	/**
	 * Liste des propriétés intiales.
	 * <p>
	 * <ol>
	 * <li>Le nom de l'enregistrement de travail (String)</li>
	 * <li>Le nom de l'enregistrement de filtre (String)</li>
	 * <li>Le nom de l'enregistrement de la liaison (String)</li>
	 * <li>Le nom de l'enregistrement de référence (String)</li>
	 * </ol>
	 */
	protected String[] parametres = new String[4];
	
	/**
	 * La position courante dans l'enregistrement.
	 */
	protected int position = 0; 
	
	/**
	 * La valeur de saisie pour cet objet.
	 */
	protected WDChaine valeur = new WDChaine();
	
	/**
	 * Indique le sens du fichier.
	 * <p>
	 * <ul>
	 * <li><code>true</code> : On affiche les enregistrements normalement.</li>
	 * <li><code>false</code> : On affiche les enregistrements en ordre inversé</li>
	 * </ul>
	 */
	protected boolean sensCroissant = true;
	
	
	/**
	 * Constructeur par défaut de la classe.
	 */
	public FichierBindingBase()
	{
		
	}

	/**
	 * Permet de déchiffrer la valeur d'un texte.
	 * 
	 * @param pTexte le texte chiffré.
	 * @return le texte déchiffré.
	 */
	private static String dechiffrer(char[] pTexte)
	{
		int n = pTexte.length;
		int pos;
		int i;
		for(i=0; n>i; i++)
		{
			// On défini les carctère de xor.
			switch (i % 5)
			{
				case 0:
					pos = 23;
					break;
				case 1:
					pos = 119;
					break;
				case 2:
					pos = 44;
					break;
				case 3:
					pos = 10;
					break;
				default:
					pos = 5;
					break;
			}
			pTexte[i] = (char) (pTexte[i] ^ pos);
		}
		
		return new String( pTexte).intern();
	}

	/**
	 * Permet de convertir un texte en tableau de caractères.
	 * 
	 * @param pTexte le texte à convertir.
	 * @return le texte converti.
	 */	
	private static char[] convertirChaine(String pTexte)
	{
		char[] buffer = pTexte.toCharArray();
		if( buffer.length == 1)
			buffer[0] = (char) (buffer[0] ^ 5);
		return buffer;
	}

	@Override
	public void reinitialiser()
	{
		parametres = null;
		fichier = null;
		enregistrement = null;
		enregistrementFiltre = null;
		enregistrementCle = null;
		enregistrementRef = null;
		valeur = null;
	}

	/**
	 * Permet de déplacer le curseur dans le fichier.
	 * 
	 * @param pSuivant <code>true</code> pour avancer dans le fichier avant le calcul.
	 * @return le nombre d'enregistrements parcourus, la position estimée ou -1.
	 */
	public final int deplacerCurseur(boolean pSuivant)
	{
		if( pSuivant)
			fichier.updateField( enregistrement, 16384);

		if( !( fichier.hasMainSource()) &&
				( fichier.getCurrentRecord() == null) &&
				// Aucun enregistrement courant : première lecture.
				!( fichier.fetchRow( enregistrement, sensCroissant, true, 16384L)))
			return -1;

		int iPos;
		try
		{
			iPos = fichier.locate( enregistrement, 1041);
		}
		catch(WDException e)
		{
			if( fichier.hasMainSource() && ( WDException.getCode() == 70019))
			{
				// Erreur 70019 : nouvelle lecture puis nouvel essai.
				if( !( fichier.fetchRow( enregistrement, sensCroissant, true, 16384L)))
					return -1;

				iPos = fichier.locate( enregistrement, 1041);
			}
			else
				throw e;
		}
		
		if( !sensCroissant)
			iPos = 1000 - iPos;

		if( iPos > -1)
		{

			iPos = (int) ( iPos * getPosition() / 1000);
			if( sensCroissant)
				iPos--;
			else
				iPos++;

			if( iPos < 1000)
			{
				int id = fichier.getRecordIndex( enregistrement);
				// Compte le nombre d'enregistrements jusqu'à la fin du parcours.
				iPos = 0;
				fichier.fetchRows( enregistrement, !sensCroissant, true, 1L, 0L);

				while( !( fichier.isEnd()))
				{
					iPos++;
					fichier.fetchRows( enregistrement, !sensCroissant, true, 1L, 0L);
				}

				fichier.updateRow( id, 0);
			}
		}
		else
			iPos = -1;
		
		return iPos;
	}
	
	@Override
	public void initRemplissage() throws WDException
	{
		if( fichier == null)
			return;
		
		if( ( fichier.isRequete()) &&
			!( ((HFFileSource) fichier).isExecuted()) &&
			!( ((HFFileSource) fichier).execute("",0,null,false)))
			
			WDErreurManager.throwWithSource( WDAPIHF.hErreurInfo( 1070).getString(),
											 WDAPIHF.hErreurInfo( 1089).getString());
			
		// Récupération de l'adresse de l'enregistrement au préalable
		int adresse;
		HFSession.getInstance().setCurrentTable( fichier, true);

		adresse = fichier.getRecordIndex( enregistrement);
		initialiserChamps();
		demarrerRemplissageChamp();
		
		if( adresse >= 0)
			fichier.updateRow( adresse, 0);
		
	}	
	
	/**
	 * Permet de sélectionner une liaison.
	 * 
	 * @param pNomLiaison le nom de la liaison.
	 * @return <code>true</code> si la sélection à réussi sinon <code>false</code>.
	 */
	public boolean selectionnerCle(String pNomLiaison)
	{

	    parametres[2] = pNomLiaison;
	    enregistrementCle = null;
	    if(	( fichier != null) && !pNomLiaison.equals(""))
	    	enregistrementCle = fichier.getFieldOrDefault(pNomLiaison);
	    
	    return enregistrementCle != null;
	}

	/**
	 * Permet de sélectionner l'enregistrement de référence.
	 * 
	 * @param pNomRef le nom de l'enregistrement de référence.
	 * @return <code>true</code> si la sélection à réussi sinon <code>false</code>.
	 */
	public boolean selectionnerRef(String pNomRef)
	{
	    parametres[3] = pNomRef;
	    enregistrementRef = null;
	    if(	( fichier != null) && !pNomRef.equals(""))
	    	enregistrementRef = fichier.getFieldOrDefault(pNomRef);
	    
	    return enregistrementRef != null;
	}
	
	public abstract int getNbEnregTotal(boolean pDefinitif);
	
	
	/**
	 * Permet de compter le nombre d'enregistrement pour ce binding.
	 * 
	 * @return le nombre d'enregistrement trouvé.
	 */
	protected long compterEnregistrements()
	{
		return fichier == null ? 0 : fichier.lookupId(0, "", null, true);
	}
	
	
	/**
	 * Permet de récupérer le nom du fichier associé à ce binding.
	 * 
	 * @return le nom du fichier.
	 */
	public String getNomFichier()
	{
		return fichier != null ? fichier.getName() : "";
	}
	
	/**
	 * Permet d'ouvrir le fichier de données de la liaison.
	 * 
	 * @param pNomFichier le nom du fichier de données.
	 * @return <code>true</code> si l'initialisation s'est terminée correctement.
	 * @throws WDException
	 */
	public boolean ouvrirFichier(String pNomFichier)
		throws WDException
	{
		stopperParcours();
		
		if( !( pNomFichier.equals("")))
		{
			fichier = HFOperations.getDataSourceByName( ByteUtils.normaliser( pNomFichier.toLowerCase()));
		    // L'ouverture de la source de données a échoué, on lance l'exception.
		    if(!( fichier.openOrCreate( (String) null, 3)))
		        WDErreurManager.throwWithSource( WDAPIHF.hErreurInfo(1070).getString(), 
		                                          WDAPIHF.hErreurInfo(1089).getString());
		   
		    // 	Le fichier est ouvert et on dispose d'un enregistrement.
	    	enregistrementCle = (Column) fichier.chercherSousElement(parametres[2]);
	    	
		    if(parametres[0].equals(""))
		    	enregistrement = fichier.getFieldOrDefault("");
		    else
		    	selectionnerEnregistrement(parametres[0]);		    

		    enregistrementFiltre = (Column) fichier.chercherSousElement( parametres[1]);
		    if( enregistrement == null)
		    	return false;

		    if( enregistrementFiltre == null &&
		    	// On peut ne pas avoir de filtre dans ce cas, on vérifie
		    	// donc qu'il y en a bien un !
		    	!( parametres[1].equals("")))
		    {
		    	return false;
		    }
		    
		    if( valeur != null &&
		    	// Valeur non vide : on l'affecte dans le fichier.
				!( valeur.opEgal("")))
		    	fichier.assignValue( enregistrement, 2, valeur);
		    
		    return true;
		}
		else
			fichier = null;
		
	    return false;
	}
	
	/**
	 * Permet de récupérer la valeur du filtre.
	 * 
	 * @return la valeur du filtre.
	 */	
	protected final String getValeurFiltre()
	{
		return enregistrementFiltre != null ? enregistrementFiltre.getString() : valeurParDefaut;
	}
	
	@Override
	public void initialiserChamps()
	{
	    if(enregistrement == null || enregistrement.getFieldHandle() == -1L)
	    {
	    	if(parametres[0].equals(""))
	    		enregistrement = fichier.getFieldOrDefault("");
	    	else
	    		enregistrement = fichier.findField( parametres[0]);
	    }
	    
	    if(enregistrementFiltre == null || enregistrementFiltre.getFieldHandle() == -1L)
	    {
	    	if( !( parametres[1].equals( parametres[0])))
	    		enregistrementFiltre = fichier.findField( parametres[1]);
	    	else
	    		// Filtre identique à l'enregistrement de travail.
	    		enregistrementFiltre = enregistrement;
	    }
	    
	    if(enregistrementCle == null || enregistrementCle.getFieldHandle() == -1L)
	        if(!( parametres[2].equals("")))
	            enregistrementCle = fichier.findField( parametres[2]);
	    
	    if(enregistrementRef == null || enregistrementRef.getFieldHandle() == -1L)
	        if(!( parametres[3].equals("")))
	        	enregistrementRef = fichier.findField( parametres[3]);

	    
	    if( !( valeur.opEgal("")))
	    	fichier.assignValue(enregistrement, 2, valeur);
	    
	    position = (int)compterEnregistrements();	
	}
	
	/**
	 * Configure la liaison avec le fichier, les noms des enregistrements, la valeur et le sens.
	 * 
	 * @param pFichier le nom du fichier.
	 * @param pParametres les noms des enregistrements.
	 * @param pValeur la valeur de l'objet.
	 * @param pCroissant le sens de parcours.
	 */
	@Override
	public void configurer(	String pFichier,
							String[] pParametres,
							String pValeur,
							boolean pCroissant)
	{
		if( !( pFichier.equals("")))
			fichier = HFOperations.getDataSourceByName( pFichier);
		parametres = pParametres;
	    valeur.setValeur( pValeur);
	    sensCroissant = pCroissant;
	}	
	
	
	/**
	 * Permet de positionner la bonne valeur pour ce binding.
	 * 
	 * @param pIdentifiant l'id de l'objet affiché.
	 * @param pForcerValeur <code>true</code> pour forcer la valeur sur le fichier.
	 * @return <code>true</code> si la valeur de la ligne a été forcée.
	 */
	public boolean majValeur(WDObjet pIdentifiant, boolean pForcerValeur)
	{
		if( valeur != null)
			valeur.setValeur(pIdentifiant);
		
		if(pForcerValeur && ( fichier != null) && ( enregistrement != null))
		{
			if(valeur.equals(""))
				fichier.reset();
			else
			{
				//	Affecte la valeur dans le fichier
				fichier.assignValue(enregistrement, 2, valeur);
			}
			
			return true;
		}	
		return false;
	}
	
	
	/**
	 * Permet de sélectionner un enregistrement pour la mise à jour.
	 * 
	 * @param pNomEnreg le nom de l'enregistrement. 
	 * @return <code>false</code> si l'enregistrement était déjà sélectionné dans le même sens
	 *         ou s'il est introuvable.
	 */
	public boolean selectionnerEnregistrement(String pNomEnreg)
	{
		parametres[0] = pNomEnreg;
		if( fichier != null)
		{
			boolean bSensInverse = false;
			if( pNomEnreg.startsWith(""))
			{
				bSensInverse = true;
				pNomEnreg = pNomEnreg.substring(1,pNomEnreg.length());
			}
			
			// Enregistrement déjà sélectionné dans le même sens.
			if( enregistrement != null &&
					enregistrement.getName().equalsIgnoreCase(pNomEnreg) &&
					( sensCroissant == !bSensInverse))
				return false;

			if( !( pNomEnreg.equals("")))
			{
				//	Sens de lecture de l'enregistrement
				sensCroissant = !bSensInverse;	
				//	Récuperation du nouvel enregistrement en cours
				enregistrement = fichier.getFieldOrDefault( pNomEnreg);
			}
			else
			{
				enregistrement = fichier.getFieldOrDefault("");
			}
		}
		else
			enregistrement = null;
		
		stopperParcours();
		
		return enregistrement != null || fichier == null;		
	}

	/**
	 * Permet de récupérer l'enregistrement de liaison.
	 * 
	 * @return l'enregistrement de la liaison.
	 */
	public Column getEnregistrementCle()
	{
		return enregistrementCle;
	}
	 
	/**
	 * Permet de récupérer la valeur affichée pour cet objet.
	 * 
	 * @return la valeur de l'objet.
	 */
	public String getValeurAffichee()
	{
		String sValeur = "";
		if( enregistrement != null)
			sValeur = enregistrement.getName();
		else if( parametres != null)
			sValeur = parametres[0];
		
		if( !( sensCroissant))
			sValeur = "" + sValeur;
					
		return sValeur;
	}

	
	/**
	 * Permet de modifier la position courante.
	 * 
	 * @param pPosition la nouvelle position.
	 */
	public void setPosition(int pPosition)
	{
		position = pPosition;
	}
	
	/**
	 * Permet de sélectionner un index particulier du fichier.
	 * 
	 * @param pIndex l'indice à sélectionner.
	 */
	public void selectionnerIndex(Integer pIndex)
	{
		if( ( fichier != null) && ( pIndex >= 0))
		{
			fichier.updateRow( pIndex, 0);
			if( enregistrement.getCallback() != null)
				enregistrement.getCallback().setPosition(pIndex);
		}
	}

	/**
	 * Permet de récupérer la position courante dans le fichier de données.
	 * 
	 * @return la position dans le fichier.
	 */
	public int getPosition()
	{
		return position;
	}

	/**
	 * Permet de récupérer le fichier associé à cette classe.
	 * 
	 * @return le fichier associé à ce binding.
	 */
	public final HFDataSource getFichier()
	{
		return fichier;
	}

	/**
	 * Permet de récupérer le filtre utilisateur pour le binding.
	 * 
	 * @return La valeur du filtre utilisé par l'utilisateur.
	 */
	public String getValeurFiltreAffichee()
	{
		String sValeur = "";
		if( enregistrementFiltre != null)
			sValeur = enregistrementFiltre.getName();
		else if( parametres != null)
			sValeur = parametres[1];
					
		return sValeur;
	}

	/**
	 * Permet de récupérer l'enregistrement contenant la valeur de référence.
	 * 
	 * @return l'enregistrement contenant la valeur de référence.
	 */
	public Column getEnregistrementRef()
	{
		return enregistrementRef;
	}

	/**
	 * Permet de récupérer l'enregistrement de filtre.
	 * 
	 * @return l'enregistrement de filtre associé à ce binding.
	 */
	public Column getEnregistrementFiltre()
	{
		return enregistrementFiltre;
	}

	/**
	 * Permet de récupérer l'enregistrement de travail.
	 * 
	 * @return l'enregistrement de travail.
	 */
	public Column getEnregistrement()
	{
		return enregistrement;
	}

	/**
	 * Permet de récupérer la position courant e dans le fichier.
	 * 
	 * @return la position courante dans le fichier.
	 */
	public int getPositionCourante()
	{
		return getPosition();
	}
	
	/**
	 * Permet de récupérer la valeur de saisie pour cet objet.
	 * 
	 * @return la valeur de l'objet.
	 */
	public String getValeur()
	{
		return valeur != null ? valeur.getString() : "";
	}

	
	/**
	 * Permet de récupérer la clé associée à ce binding.
	 * 
	 * @return la clé associée au filtre.
	 */
	public String getCle()
	{
		String sValeur = "";
		if( enregistrementCle != null)
			sValeur = enregistrementCle.getName();
		else if( parametres != null)
			sValeur = parametres[2];
					
		return sValeur;
	}
	
	@Override
	public boolean isSensCroissant()
	{
		return sensCroissant;
	}

	@Override
	public final boolean hasFiltre()
	{
		return (fichier != null) && (enregistrement != null) && (enregistrementFiltre != null);
	}
	
	/**
	 * Permet de sélectionner un filtre pour les données.
	 * 
	 * @param pNomFiltre le nom du filtre.
	 * @return <code>true</code> si la sélection a réussi.
	 */
	public boolean selectionnerFiltre(String pNomFiltre)
	{
		stopperParcours();
		parametres[1] = pNomFiltre;
		enregistrementFiltre = null;
		if( fichier != null)
		{
			if( !( pNomFiltre.equals("")))
				// récupération du filtre
				enregistrementFiltre = fichier.getFieldOrDefault(pNomFiltre);
			else
				enregistrementFiltre = enregistrement;
		}
		
		return enregistrement != null || fichier == null;
	}
}
