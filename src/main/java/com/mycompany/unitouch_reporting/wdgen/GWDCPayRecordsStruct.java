/*
 * Holds one payment record as four strings (date-time, paid amount, pay data and cashier name),
 * all starting empty. getMembreByName maps lower-case names to the fields and getMembreByIndex
 * maps positions 0 to 3; both defer to WDStructure for anything else.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCPayRecordsStruct extends WDStructure
{
	public WDObjet mWD_DateTime;
	public WDObjet mWD_PaidAmount;
	public WDObjet mWD_PayData;
	public WDObjet mWD_NameCasher;

	public GWDCPayRecordsStruct()
	{
		mWD_DateTime = new WDChaineA();
		mWD_PaidAmount = new WDChaineA();
		mWD_PayData = new WDChaineA();
		mWD_NameCasher = new WDChaineA();
	}

	@Override
	protected WDObjet getMembreByName( String pStrNomMembre )
	{
		// Only exact lower-case keys match; any other spelling goes to super.
		if( pStrNomMembre.equals("datetime") )
		{
			return mWD_DateTime;
		}
		if( pStrNomMembre.equals("paidamount") )
		{
			return mWD_PaidAmount;
		}
		if( pStrNomMembre.equals("paydata") )
		{
			return mWD_PayData;
		}
		if( pStrNomMembre.equals("namecasher") )
		{
			return mWD_NameCasher;
		}

		return super.getMembreByName(pStrNomMembre);
	}

	@Override
	protected boolean getMembreByIndex( int pIndiceMembre, WDClasse.Membre pMembre )
	{
		boolean bFound = true;

		switch( pIndiceMembre )
		{
			case 0 :
	            pMembre.m_refMembre = mWD_DateTime;
	            pMembre.m_strNomMembre = "mWD_DateTime";
	            pMembre.m_bStatique = false;
	            break ;
			case 1 :
	            pMembre.m_refMembre = mWD_PaidAmount;
	            pMembre.m_strNomMembre = "mWD_PaidAmount";
	            pMembre.m_bStatique = false;
	            break ;
			case 2 :
	            pMembre.m_refMembre = mWD_PayData;
	            pMembre.m_strNomMembre = "mWD_PayData";
	            pMembre.m_bStatique = false;
	            break ;
			case 3 :
	            pMembre.m_refMembre = mWD_NameCasher;
	            pMembre.m_strNomMembre = "mWD_NameCasher";
	            pMembre.m_bStatique = false;
	            break ;
			default :
	            // Positions beyond 3 are shifted down by 4 for the parent, so position 5 becomes
	            // the parent's position 1.
	            bFound = super.getMembreByIndex(pIndiceMembre-4,pMembre);
	            break ;
		}
		return( bFound );
	}
}
