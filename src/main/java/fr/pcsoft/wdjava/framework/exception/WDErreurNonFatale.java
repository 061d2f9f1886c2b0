package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Exception ErreurNonFatale
 *
 */
public class WDErreurNonFatale extends Error {
	private String idFonction = "";
	private String detail = null;
	private boolean fonctionHF = false;
	private WDObjet valeurRetour = null;
	private int code = 0;
	
	/**
	 * Contructeur 
	 * @param sMessage message de l'erreur
	 * @param idFonction ID de la fonction
	 */
	public WDErreurNonFatale( String sMessage, String idFonction) {
		super( sMessage);
		
		this.idFonction = idFonction;
	}
	
	public WDErreurNonFatale( String sMessage, String idFonction, int nCode) {
		super( sMessage);
		
		this.idFonction = idFonction;
		this.code = nCode;
	}
	
	/**
	 * Constructeur 
	 * @param sMessage message de l'erreur
	 * @param idFonctionCallback String ID de la fonction
	 * @param sDetail String Détail de l'erreur
	 */
	public WDErreurNonFatale( String sMessage, String idFonctionCallback, String sDetail) {
		this( sMessage, idFonctionCallback);
		
		this.detail = sDetail;
	}
	
	public WDErreurNonFatale( String sMessage, String idFonctionCallback, String sDetail, boolean bHf) {
		this( sMessage, idFonctionCallback, sDetail);
	
		this.fonctionHF = bHf;
	}
	
	/* -- PILE WL -- */
	public int m_nNiveauPile = 0;
	
	public final int getNiveauPile()
	{
		return m_nNiveauPile;
	}
	
	public final void setNiveauPile( int nNiveau)
	{
		m_nNiveauPile = nNiveau;
	}
	/* -- PILE WL -- */

	public void setValeurRetour( WDObjet obj)
	{
		valeurRetour = obj;
	}

	/**
	 * Code de l'erreur
	 * @return int Code de l'erreur
	 */
	public final int getCode() {
		return this.code;
	}

	/**
	 * Message traduit à partir de l'ID de la fonction
	 * @return String Message traduit, ou chaîne vide sans ID de fonction
	 */
	public final String getMessageTraduit() {
		return (!this.idFonction.equals("")) ? WDMSG.getMessage( this.idFonction) : "";
	}

	public final String getDetail()	{
		return (this.detail != null) ? this.detail : "";
	}
	/**
	 * Indique si l'erreur a été signalée par une fonction HF
	 * @return boolean
	 */
	
	public final boolean isFonctionHF()	{
		return this.fonctionHF;
	}

	public WDObjet getValeurRetour()
	{
		if ( m_nNiveauPile > 0)
		{
			m_nNiveauPile--;
			throw this;
		}
		
		return valeurRetour;		
	}
}
