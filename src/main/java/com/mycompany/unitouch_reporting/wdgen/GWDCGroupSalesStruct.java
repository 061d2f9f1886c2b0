/*
 * Describes one group-sale record: seven scalar fields plus an array of item records, each exposed
 * to the WDStructure base by lowercase name and by position. It is the element type created by the
 * group-sales array in GWDCGroupSalesDepartmentStruct. Its own mWD_Items array creates
 * GWDCItemsStruct elements, so it forms the middle level of a three-level nesting.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCGroupSalesStruct extends WDStructure
{
	public WDObjet mWD__RECORDPK = new WDChaineA();
	public WDObjet mWD_Grp_PK = new WDChaineA();
	public WDObjet mWD_Grp_Name = new WDChaineA();
	public WDObjet mWD_Grp_Count = new WDChaineA();
	public WDObjet mWD_Grp_Amount = new WDChaineA();
	public WDObjet mWD_Grp_DiscountAmount = new WDChaineA();
	public WDObjet mWD_Vat_PK = new WDChaineA();
	/**
	 * Each element created through this allocator is a fresh GWDCItemsStruct, and getClasseWD
	 * reports that same class, so the two must change together.
	 */
	public WDObjet mWD_Items = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur() {
		public WDObjet creerInstance() {
			return new GWDCItemsStruct();
		}
		public Class getClasseWD() {
			return GWDCItemsStruct.class;
		}
		public int getTypeWL() {
			return 36;
		}
		
		public boolean isDynamique() {
			return false;
		}
	});
	
	public GWDCGroupSalesStruct()
	{
	}
	
	protected WDObjet getMembreByName(String pStrNomMembre)
	{
		// The lookup name drops the mWD_ prefix and is fully lowercased, keeping the leading
		// underscore in "_recordpk". Any other spelling or case goes to the base class, and a null
		// name throws NullPointerException.
		return pStrNomMembre.equals("_recordpk") ? mWD__RECORDPK:pStrNomMembre.equals("grp_pk") ? mWD_Grp_PK:pStrNomMembre.equals("grp_name") ? mWD_Grp_Name:pStrNomMembre.equals("grp_count") ? mWD_Grp_Count:pStrNomMembre.equals("grp_amount") ? mWD_Grp_Amount:pStrNomMembre.equals("grp_discountamount") ? mWD_Grp_DiscountAmount:pStrNomMembre.equals("vat_pk") ? mWD_Vat_PK:pStrNomMembre.equals("items") ? mWD_Items:super.getMembreByName(pStrNomMembre);
	}
	
	protected boolean getMembreByIndex(int pi_IndiceMembre, WDClasse.Membre pRefMembre)
	{
		// Stays true for the eight own members; for any other index it takes whatever the base
		// class returns.
		boolean result=true;
		switch(pi_IndiceMembre)
		{
		case 0 :
			pRefMembre.m_refMembre=mWD__RECORDPK;
			pRefMembre.m_strNomMembre="mWD__RECORDPK";
			pRefMembre.m_bStatique=false;
			break;
		case 1 :
			pRefMembre.m_refMembre=mWD_Grp_PK;
			pRefMembre.m_strNomMembre="mWD_Grp_PK";
			pRefMembre.m_bStatique=false;
			break;
		case 2 :
			pRefMembre.m_refMembre=mWD_Grp_Name;
			pRefMembre.m_strNomMembre="mWD_Grp_Name";
			pRefMembre.m_bStatique=false;
			break;
		case 3 :
			pRefMembre.m_refMembre=mWD_Grp_Count;
			pRefMembre.m_strNomMembre="mWD_Grp_Count";
			pRefMembre.m_bStatique=false;
			break;
		case 4 :
			pRefMembre.m_refMembre=mWD_Grp_Amount;
			pRefMembre.m_strNomMembre="mWD_Grp_Amount";
			pRefMembre.m_bStatique=false;
			break;
		case 5 :
			pRefMembre.m_refMembre=mWD_Grp_DiscountAmount;
			pRefMembre.m_strNomMembre="mWD_Grp_DiscountAmount";
			pRefMembre.m_bStatique=false;
			break;
		case 6 :
			pRefMembre.m_refMembre=mWD_Vat_PK;
			pRefMembre.m_strNomMembre="mWD_Vat_PK";
			pRefMembre.m_bStatique=false;
			break;
		case 7 :
			pRefMembre.m_refMembre=mWD_Items;
			pRefMembre.m_strNomMembre="mWD_Items";
			pRefMembre.m_bStatique=false;
			break;
		default :
			// Eight own members means the offset is eight: index 8 becomes base index 0. Adding a
			// member here requires raising this offset along with the new case.
			result=super.getMembreByIndex(pi_IndiceMembre-8, pRefMembre);
			break;
		}
		return result;
	}
	
}
