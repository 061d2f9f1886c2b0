/*
 * Groups five per-department fields with an array of group-sale records, and lets the WDStructure
 * base reach each member by a lowercase name or by a position. The two lookups must stay in step.
 * Each member appears once in getMembreByName and once in getMembreByIndex. Anything not matched
 * is passed on to the base class.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCGroupSalesDepartmentStruct extends WDStructure
{
	public WDObjet mWD_ID__MidDepartmentID = new WDChaineA();
	public WDObjet mWD_DepartMentType = new WDChaineA();
	public WDObjet mWD_TotalCountOfPlus = new WDChaineA();
	public WDObjet mWD_GrpTotalAmount = new WDChaineA();
	public WDObjet mWD_DiscountTotal = new WDChaineA();
	/**
	 * The allocator makes each element the array creates a new GWDCGroupSalesStruct, so department
	 * records nest group records, which in turn nest item records; getClasseWD must name the same
	 * class that creerInstance builds.
	 */
	public WDObjet mWD_GroupSaleRecord = new WDTableauSimple(1,new int[]{0},0,new IWDAllocateur() {
		public WDObjet creerInstance() {
			return new GWDCGroupSalesStruct();
		}
		public Class getClasseWD() {
			return GWDCGroupSalesStruct.class;
		}
		public int getTypeWL() {
			return 36;
		}
		
		public boolean isDynamique() {
			return false;
		}
	});
	
	public GWDCGroupSalesDepartmentStruct()
	{
	}
	
	protected WDObjet getMembreByName(String pStrNomMembre)
	{
		// Matching uses equals, so it is case-sensitive and expects the lowercase form:
		// "departmenttype" finds mWD_DepartMentType, while "DepartmentType" falls through to the
		// base class. A null name throws NullPointerException before any check.
		return pStrNomMembre.equals("id__middepartmentid") ? mWD_ID__MidDepartmentID:pStrNomMembre.equals("departmenttype") ? mWD_DepartMentType:pStrNomMembre.equals("totalcountofplus") ? mWD_TotalCountOfPlus:pStrNomMembre.equals("grptotalamount") ? mWD_GrpTotalAmount:pStrNomMembre.equals("discounttotal") ? mWD_DiscountTotal:pStrNomMembre.equals("groupsalerecord") ? mWD_GroupSaleRecord:super.getMembreByName(pStrNomMembre);
	}
	
	protected boolean getMembreByIndex(int pi_IndiceMembre, WDClasse.Membre pRefMembre)
	{
		boolean result=true;
		switch(pi_IndiceMembre)
		{
		case 0 :
			pRefMembre.m_refMembre=mWD_ID__MidDepartmentID;
			pRefMembre.m_strNomMembre="mWD_ID__MidDepartmentID";
			pRefMembre.m_bStatique=false;
			break;
		case 1 :
			pRefMembre.m_refMembre=mWD_DepartMentType;
			pRefMembre.m_strNomMembre="mWD_DepartMentType";
			pRefMembre.m_bStatique=false;
			break;
		case 2 :
			pRefMembre.m_refMembre=mWD_TotalCountOfPlus;
			pRefMembre.m_strNomMembre="mWD_TotalCountOfPlus";
			pRefMembre.m_bStatique=false;
			break;
		case 3 :
			pRefMembre.m_refMembre=mWD_GrpTotalAmount;
			pRefMembre.m_strNomMembre="mWD_GrpTotalAmount";
			pRefMembre.m_bStatique=false;
			break;
		case 4 :
			pRefMembre.m_refMembre=mWD_DiscountTotal;
			pRefMembre.m_strNomMembre="mWD_DiscountTotal";
			pRefMembre.m_bStatique=false;
			break;
		case 5 :
			pRefMembre.m_refMembre=mWD_GroupSaleRecord;
			pRefMembre.m_strNomMembre="mWD_GroupSaleRecord";
			pRefMembre.m_bStatique=false;
			break;
		default :
			// Indexes past the six own members are shifted down by six, so index 6 reaches the
			// base class's member 0; a negative index also lands here and is passed on as that
			// value minus six.
			result=super.getMembreByIndex(pi_IndiceMembre-6, pRefMembre);
			break;
		}
		return result;
	}
	
}
