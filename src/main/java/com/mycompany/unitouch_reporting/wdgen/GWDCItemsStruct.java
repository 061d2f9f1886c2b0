/*
 * Describes one item line inside a group-sale record, with six fields that the WDStructure base
 * reaches through lowercase names or positions 0 to 5. Instances are made by the allocator of
 * GWDCGroupSalesStruct's item array; this class holds no array and no further nesting.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCItemsStruct extends WDStructure
{
	public WDObjet mWD_PluPK = new WDChaineA();
	public WDObjet mWD_NamePlu = new WDChaineA();
	public WDObjet mWD_PluCount = new WDChaineA();
	public WDObjet mWD_PLUTotalAmount = new WDChaineA();
	public WDObjet mWD_PLUTotalDiscountAmount = new WDChaineA();
	public WDObjet mWD_CountInTurnover = new WDChaineA();
	
	public GWDCItemsStruct()
	{
	}
	
	protected WDObjet getMembreByName(String pStrNomMembre)
	{
		// Names are compared with equals against the lowercase forms, e.g. "plutotalamount" finds
		// mWD_PLUTotalAmount. Unmatched names go to the base class, and a null name throws
		// NullPointerException.
		return pStrNomMembre.equals("plupk") ? mWD_PluPK:pStrNomMembre.equals("nameplu") ? mWD_NamePlu:pStrNomMembre.equals("plucount") ? mWD_PluCount:pStrNomMembre.equals("plutotalamount") ? mWD_PLUTotalAmount:pStrNomMembre.equals("plutotaldiscountamount") ? mWD_PLUTotalDiscountAmount:pStrNomMembre.equals("countinturnover") ? mWD_CountInTurnover:super.getMembreByName(pStrNomMembre);
	}
	
	protected boolean getMembreByIndex(int pi_IndiceMembre, WDClasse.Membre pRefMembre)
	{
		boolean result=true;
		switch(pi_IndiceMembre)
		{
		case 0 :
			pRefMembre.m_refMembre=mWD_PluPK;
			pRefMembre.m_strNomMembre="mWD_PluPK";
			pRefMembre.m_bStatique=false;
			break;
		case 1 :
			pRefMembre.m_refMembre=mWD_NamePlu;
			pRefMembre.m_strNomMembre="mWD_NamePlu";
			pRefMembre.m_bStatique=false;
			break;
		case 2 :
			pRefMembre.m_refMembre=mWD_PluCount;
			pRefMembre.m_strNomMembre="mWD_PluCount";
			pRefMembre.m_bStatique=false;
			break;
		case 3 :
			pRefMembre.m_refMembre=mWD_PLUTotalAmount;
			pRefMembre.m_strNomMembre="mWD_PLUTotalAmount";
			pRefMembre.m_bStatique=false;
			break;
		case 4 :
			pRefMembre.m_refMembre=mWD_PLUTotalDiscountAmount;
			pRefMembre.m_strNomMembre="mWD_PLUTotalDiscountAmount";
			pRefMembre.m_bStatique=false;
			break;
		case 5 :
			pRefMembre.m_refMembre=mWD_CountInTurnover;
			pRefMembre.m_strNomMembre="mWD_CountInTurnover";
			pRefMembre.m_bStatique=false;
			break;
		default :
			// With six own members, index 6 is passed to the base class as 0, and its result
			// becomes this method's result.
			result=super.getMembreByIndex(pi_IndiceMembre-6, pRefMembre);
			break;
		}
		return result;
	}
	
}
