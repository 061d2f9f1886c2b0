/*
 * Defines a per-department VAT summary structure: a fixed array whose elements are VAT sale line
 * structures, plus five string members for the department identifier, type and totals. Members are
 * reachable by lowercase name through a chain of equality checks, or by positions 0 to 5 through a
 * switch that fills a Membre descriptor. Both paths defer unmatched requests to the WDStructure
 * base.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCVatSalesDepStruct extends WDStructure {
	/**
	 * Each element the array creates comes from creerInstance as a new GWDCVatSalesStruct, which
	 * ties this summary to that four-field line type.
	 */
	public WDObjet mWD_VatSaleRecord = new WDTableauSimple(1,new int[] {0},0,new IWDAllocateur(){
		public WDObjet creerInstance(){return ((WDObjet)(new GWDCVatSalesStruct()));}
		public java.lang.Class getClasseWD(){return com.mycompany.unitouch_reporting.wdgen.GWDCVatSalesStruct.class;}
		public int getTypeWL(){return 36;}
		public boolean isDynamique(){return false;}});
	public WDObjet mWD_ID__MidDepartmentID = new WDChaineA();
	public WDObjet mWD_DepartmentType = new WDChaineA();
	/**
	 * The three totals are string objects, matching the string amounts held in each line
	 * structure.
	 */
	public WDObjet mWD_VatTotalAmount = new WDChaineA();
	public WDObjet mWD_VatTotalBaseAmount = new WDChaineA();
	public WDObjet mWD_VatTotalVatAmount = new WDChaineA();


	public GWDCVatSalesDepStruct(){
	}


	@Override
	protected WDObjet getMembreByName(String _sNom)
	{
		if (_sNom.equals("vatsalerecord"))
			return mWD_VatSaleRecord;
		else
			if (_sNom.equals("id__middepartmentid"))
				return mWD_ID__MidDepartmentID;
			else
				if (_sNom.equals("departmenttype"))
					return mWD_DepartmentType;
				else
					if (_sNom.equals("vattotalamount"))
						return mWD_VatTotalAmount;
					else
						if (_sNom.equals("vattotalbaseamount"))
							return mWD_VatTotalBaseAmount;
						else
							if (_sNom.equals("vattotalvatamount"))
								return mWD_VatTotalVatAmount;
							else
								return super.getMembreByName(_sNom);
	}
	@Override
	protected boolean getMembreByIndex(int _nIndiceMembre, final WDClasse.Membre m)
	{
		switch(_nIndiceMembre){
			case 0 :{
				m.m_refMembre = mWD_VatSaleRecord;
				m.m_strNomMembre = "mWD_VatSaleRecord";
				m.m_bStatique = false;
			}break;
			case 1 :{
				m.m_refMembre = mWD_ID__MidDepartmentID;
				m.m_strNomMembre = "mWD_ID__MidDepartmentID";
				m.m_bStatique = false;
			}break;
			case 2 :{
				m.m_refMembre = mWD_DepartmentType;
				m.m_strNomMembre = "mWD_DepartmentType";
				m.m_bStatique = false;
			}break;
			case 3 :{
				m.m_refMembre = mWD_VatTotalAmount;
				m.m_strNomMembre = "mWD_VatTotalAmount";
				m.m_bStatique = false;
			}break;
			case 4 :{
				m.m_refMembre = mWD_VatTotalBaseAmount;
				m.m_strNomMembre = "mWD_VatTotalBaseAmount";
				m.m_bStatique = false;
			}break;
			case 5 :{
				m.m_refMembre = mWD_VatTotalVatAmount;
				m.m_strNomMembre = "mWD_VatTotalVatAmount";
				m.m_bStatique = false;
			}break;
			// Position 6 reaches the base as 0: the subtraction removes the six members owned
			// here, so adding a member means updating both the case list and this offset.
			default : return super.getMembreByIndex(_nIndiceMembre-6, m);
		}
		return true;
	}
}
