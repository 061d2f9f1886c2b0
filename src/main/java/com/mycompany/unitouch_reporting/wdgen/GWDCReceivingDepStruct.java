/*
 * Holds one receiving-department record: an array of GWDCPayModeDRStruct records plus a department
 * id and a department type as strings. This nests pay-mode records, and through them their group
 * records, under each department. Name and index lookups expose the three fields and defer to
 * WDStructure otherwise.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCReceivingDepStruct extends WDStructure
{
	public WDObjet mWD_PayModeDataRecord;
	public WDObjet mWD_ID__MidDepartmentID;
	public WDObjet mWD_DepartmentType;

	public GWDCReceivingDepStruct()
	{
		// The allocator creates a GWDCPayModeDRStruct for each added element, so each pay-mode
		// entry starts with its own empty arrays and strings.
		mWD_PayModeDataRecord = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur()
		{
			@Override
	        public WDObjet creerInstance()
			{
			    return (new GWDCPayModeDRStruct());
			}

    	    @Override
    	    public Class getClasseWD()
    	    {
    	        return (GWDCPayModeDRStruct.class);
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
		mWD_ID__MidDepartmentID = new WDChaineA();
		mWD_DepartmentType = new WDChaineA();
	}

	@Override
	protected WDObjet getMembreByName( String pStrNomMembre )
	{
		// Keys must be lower case and match exactly, for example "paymodedatarecord".
		if( pStrNomMembre.equals("paymodedatarecord") )
		{
			return mWD_PayModeDataRecord;
		}
		if( pStrNomMembre.equals("id__middepartmentid") )
		{
			return mWD_ID__MidDepartmentID;
		}
		if( pStrNomMembre.equals("departmenttype") )
		{
			return mWD_DepartmentType;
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
	            pMembre.m_refMembre = mWD_PayModeDataRecord;
	            pMembre.m_strNomMembre = "mWD_PayModeDataRecord";
	            pMembre.m_bStatique = false;
	            break ;
			case 1 :
	            pMembre.m_refMembre = mWD_ID__MidDepartmentID;
	            pMembre.m_strNomMembre = "mWD_ID__MidDepartmentID";
	            pMembre.m_bStatique = false;
	            break ;
			case 2 :
	            pMembre.m_refMembre = mWD_DepartmentType;
	            pMembre.m_strNomMembre = "mWD_DepartmentType";
	            pMembre.m_bStatique = false;
	            break ;
			default :
	            // Positions beyond 2 are shifted down by 3 for the parent, so position 4 becomes
	            // the parent's position 1.
	            bFound = super.getMembreByIndex(pIndiceMembre-3,pMembre);
	            break ;
		}
		return( bFound );
	}
}
