/*
 * Holds one payment-mode summary record as a WDStructure. It has an array of
 * GWDCGroupPayRecordsStruct entries, an array of transaction pay IDs, and string fields for the
 * mode's key, ledger number, description, entry and totals. The framework reaches the fields
 * through getMembreByName, keyed by lower-case name, and getMembreByIndex, keyed by declaration
 * position. Both defer to WDStructure for any member not declared here.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCPayModeDRStruct extends WDStructure
{
	public WDObjet mWD_GroupPayRecords;
	public WDObjet mWD_Trs_ID__PayIDs;
	public WDObjet mWD_SPM_PK;
	public WDObjet mWD_SPM_LedgerNum;
	public WDObjet mWD_SPM_Description;
	public WDObjet mWD_SPM_Entry;
	public WDObjet mWD_Total_Count;
	public WDObjet mWD_Total_Amount;

	public GWDCPayModeDRStruct()
	{
		// Starts as an empty one-dimensional array whose allocator creates a
		// GWDCGroupPayRecordsStruct for each added element. It reports the same type code, 36, as
		// the other record arrays in this package.
		mWD_GroupPayRecords = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
		{
			@Override
	        public WDObjet creerInstance()
			{
			    return (new GWDCGroupPayRecordsStruct());
			}

    	    @Override
    	    public Class getClasseWD()
    	    {
    	        return (GWDCGroupPayRecordsStruct.class);
    	    }

    	    @Override
    	    public int getTypeWL()
    	    {
    	        return (36);
    	    }

    	    @Override
    	    public boolean isDynamique()
    	    {
    	        return (false);
    	    }
		});
		// Empty one-dimensional array of element type code 8, holding plain values rather than
		// structures.
		mWD_Trs_ID__PayIDs = new WDTableauSimple(1,new int[]{0},0,8);
		mWD_SPM_PK = new WDChaineA();
		mWD_SPM_LedgerNum = new WDChaineA();
		mWD_SPM_Description = new WDChaineA();
		mWD_SPM_Entry = new WDChaineA();
		// The count and amount totals are held as strings, like the other scalar fields, so any
		// arithmetic needs a conversion by the caller.
		mWD_Total_Count = new WDChaineA();
		mWD_Total_Amount = new WDChaineA();
	}

	@Override
	protected WDObjet getMembreByName( String pStrNomMembre )
	{
		// Keys are compared with case-sensitive equals, so callers must pass the lower-case name:
		// "total_amount" matches, but "Total_Amount" falls through to super.
		if( pStrNomMembre.equals("grouppayrecords") )
		{
			return mWD_GroupPayRecords;
		}
		if( pStrNomMembre.equals("trs_id__payids") )
		{
			return mWD_Trs_ID__PayIDs;
		}
		if( pStrNomMembre.equals("spm_pk") )
		{
			return mWD_SPM_PK;
		}
		if( pStrNomMembre.equals("spm_ledgernum") )
		{
			return mWD_SPM_LedgerNum;
		}
		if( pStrNomMembre.equals("spm_description") )
		{
			return mWD_SPM_Description;
		}
		if( pStrNomMembre.equals("spm_entry") )
		{
			return mWD_SPM_Entry;
		}
		if( pStrNomMembre.equals("total_count") )
		{
			return mWD_Total_Count;
		}
		if( pStrNomMembre.equals("total_amount") )
		{
			return mWD_Total_Amount;
		}

		return super.getMembreByName(pStrNomMembre);
	}

	@Override
	protected boolean getMembreByIndex( int pIndiceMembre, WDClasse.Membre pMembre )
	{
		boolean bFound = true;

		// Indices 0 to 7 follow declaration order, and each entry reports the Java field name, not
		// the lower-case key.
		switch( pIndiceMembre )
		{
			case 0 :
	            pMembre.m_refMembre = mWD_GroupPayRecords;
	            pMembre.m_strNomMembre = "mWD_GroupPayRecords";
	            pMembre.m_bStatique = false;
	            break ;
			case 1 :
	            pMembre.m_refMembre = mWD_Trs_ID__PayIDs;
	            pMembre.m_strNomMembre = "mWD_Trs_ID__PayIDs";
	            pMembre.m_bStatique = false;
	            break ;
			case 2 :
	            pMembre.m_refMembre = mWD_SPM_PK;
	            pMembre.m_strNomMembre = "mWD_SPM_PK";
	            pMembre.m_bStatique = false;
	            break ;
			case 3 :
	            pMembre.m_refMembre = mWD_SPM_LedgerNum;
	            pMembre.m_strNomMembre = "mWD_SPM_LedgerNum";
	            pMembre.m_bStatique = false;
	            break ;
			case 4 :
	            pMembre.m_refMembre = mWD_SPM_Description;
	            pMembre.m_strNomMembre = "mWD_SPM_Description";
	            pMembre.m_bStatique = false;
	            break ;
			case 5 :
	            pMembre.m_refMembre = mWD_SPM_Entry;
	            pMembre.m_strNomMembre = "mWD_SPM_Entry";
	            pMembre.m_bStatique = false;
	            break ;
			case 6 :
	            pMembre.m_refMembre = mWD_Total_Count;
	            pMembre.m_strNomMembre = "mWD_Total_Count";
	            pMembre.m_bStatique = false;
	            break ;
			case 7 :
	            pMembre.m_refMembre = mWD_Total_Amount;
	            pMembre.m_strNomMembre = "mWD_Total_Amount";
	            pMembre.m_bStatique = false;
	            break ;
			default :
	            // Indices past this struct's eight members are shifted down by 8, so the parent
	            // numbers its own members from 0; index 10 asks super for index 2.
	            bFound = super.getMembreByIndex(pIndiceMembre-8,pMembre);
	            break ;
		}
		return( bFound );
	}
}
