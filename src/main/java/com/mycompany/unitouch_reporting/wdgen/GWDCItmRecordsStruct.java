/*
 * Holds nine fields of a single item record, each starting as a new WDChaineA, and exposes them to
 * the WDStructure base by lowercase name and by positions 0 to 8. Unlike the other structures it
 * contains no array, and no allocator in the shown code creates it. Unmatched names go to the base
 * class unchanged, and unmatched indexes go there shifted down by nine.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCItmRecordsStruct extends WDStructure
{
	public WDObjet mWD_Itm_DateTime = new WDChaineA();
	public WDObjet mWD_Itm_Plu = new WDChaineA();
	public WDObjet mWD_Itm_Count = new WDChaineA();
	public WDObjet mWD_Itm_NamePlu = new WDChaineA();
	public WDObjet mWD_Itm_Price = new WDChaineA();
	public WDObjet mWD_Itm_Amount = new WDChaineA();
	public WDObjet mWD_Itm_DiscountPercentage = new WDChaineA();
	public WDObjet mWD_Itm_NetIncl = new WDChaineA();
	public WDObjet mWD_Itm_OrderedBy = new WDChaineA();
	
	public GWDCItmRecordsStruct()
	{
	}
	
	protected WDObjet getMembreByName(String pStrNomMembre)
	{
		// Lookup keys are the field names without the mWD_ prefix, lowercased: "itm_netincl" finds
		// mWD_Itm_NetIncl. A capitalised key is not matched here and goes to the base class, while
		// null throws NullPointerException.
		return pStrNomMembre.equals("itm_datetime") ? mWD_Itm_DateTime:pStrNomMembre.equals("itm_plu") ? mWD_Itm_Plu:pStrNomMembre.equals("itm_count") ? mWD_Itm_Count:pStrNomMembre.equals("itm_nameplu") ? mWD_Itm_NamePlu:pStrNomMembre.equals("itm_price") ? mWD_Itm_Price:pStrNomMembre.equals("itm_amount") ? mWD_Itm_Amount:pStrNomMembre.equals("itm_discountpercentage") ? mWD_Itm_DiscountPercentage:pStrNomMembre.equals("itm_netincl") ? mWD_Itm_NetIncl:pStrNomMembre.equals("itm_orderedby") ? mWD_Itm_OrderedBy:super.getMembreByName(pStrNomMembre);
	}
	
	protected boolean getMembreByIndex(int pi_IndiceMembre, WDClasse.Membre pRefMembre)
	{
		// Only the default branch can change this, by taking the base-class result; each of the
		// nine own cases leaves it true.
		boolean result=true;
		switch(pi_IndiceMembre)
		{
		case 0 :
			pRefMembre.m_refMembre=mWD_Itm_DateTime;
			pRefMembre.m_strNomMembre="mWD_Itm_DateTime";
			pRefMembre.m_bStatique=false;
			break;
		case 1 :
			pRefMembre.m_refMembre=mWD_Itm_Plu;
			pRefMembre.m_strNomMembre="mWD_Itm_Plu";
			pRefMembre.m_bStatique=false;
			break;
		case 2 :
			pRefMembre.m_refMembre=mWD_Itm_Count;
			pRefMembre.m_strNomMembre="mWD_Itm_Count";
			pRefMembre.m_bStatique=false;
			break;
		case 3 :
			pRefMembre.m_refMembre=mWD_Itm_NamePlu;
			pRefMembre.m_strNomMembre="mWD_Itm_NamePlu";
			pRefMembre.m_bStatique=false;
			break;
		case 4 :
			pRefMembre.m_refMembre=mWD_Itm_Price;
			pRefMembre.m_strNomMembre="mWD_Itm_Price";
			pRefMembre.m_bStatique=false;
			break;
		case 5 :
			pRefMembre.m_refMembre=mWD_Itm_Amount;
			pRefMembre.m_strNomMembre="mWD_Itm_Amount";
			pRefMembre.m_bStatique=false;
			break;
		case 6 :
			pRefMembre.m_refMembre=mWD_Itm_DiscountPercentage;
			pRefMembre.m_strNomMembre="mWD_Itm_DiscountPercentage";
			pRefMembre.m_bStatique=false;
			break;
		case 7 :
			pRefMembre.m_refMembre=mWD_Itm_NetIncl;
			pRefMembre.m_strNomMembre="mWD_Itm_NetIncl";
			pRefMembre.m_bStatique=false;
			break;
		case 8 :
			pRefMembre.m_refMembre=mWD_Itm_OrderedBy;
			pRefMembre.m_strNomMembre="mWD_Itm_OrderedBy";
			pRefMembre.m_bStatique=false;
			break;
		default :
			// Nine own members give an offset of nine, so index 9 reaches base index 0 and index
			// 12 reaches base index 3.
			result=super.getMembreByIndex(pi_IndiceMembre-9, pRefMembre);
			break;
		}
		return result;
	}
	
}
