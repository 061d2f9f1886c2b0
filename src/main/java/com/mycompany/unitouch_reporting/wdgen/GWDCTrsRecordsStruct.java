/*
 * Defines a record structure with two fixed arrays of nested record structures and eight string
 * members, and lets the framework reach each member either by lowercase name or by position. Name
 * lookup is a chain of exact string comparisons. Position lookup fills a caller-supplied Membre
 * descriptor with the field reference, its Java name and a non-static flag. Both lookups pass what
 * they don't own to the WDStructure base, so positions 0 through 9 must stay in step with the
 * rebasing in the default branch.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCTrsRecordsStruct extends WDStructure {
	/**
	 * The allocator tells the array how to build each element: creerInstance returns a new
	 * GWDCPayRecordsStruct, getClasseWD reports that class, and isDynamique returns false; the
	 * item-records allocator below uses the same type code 36.
	 */
	public WDObjet mWD_PayRecords = new WDTableauSimple(1,new int[] {0},0,new IWDAllocateur(){
		public WDObjet creerInstance(){return ((WDObjet)(new GWDCPayRecordsStruct()));}
		public java.lang.Class getClasseWD(){return com.mycompany.unitouch_reporting.wdgen.GWDCPayRecordsStruct.class;}
		public int getTypeWL(){return 36;}
		public boolean isDynamique(){return false;}});
	public WDObjet mWD_ItmRecords = new WDTableauSimple(1,new int[] {0},0,new IWDAllocateur(){
		public WDObjet creerInstance(){return ((WDObjet)(new GWDCItmRecordsStruct()));}
		public java.lang.Class getClasseWD(){return com.mycompany.unitouch_reporting.wdgen.GWDCItmRecordsStruct.class;}
		public int getTypeWL(){return 36;}
		public boolean isDynamique(){return false;}});
	/**
	 * The identifier, date-time, amount, person count and the remaining members are all string
	 * objects, so none of them carries a numeric type of its own.
	 */
	public WDObjet mWD_ID__PayID = new WDChaineA();
	public WDObjet mWD_TransactionDateTime = new WDChaineA();
	public WDObjet mWD_TrsAccountType = new WDChaineA();
	public WDObjet mWD_TrsAccountNumber = new WDChaineA();
	public WDObjet mWD_PaidAmount = new WDChaineA();
	public WDObjet mWD_NumberOfPersons = new WDChaineA();
	public WDObjet mWD_MId = new WDChaineA();
	public WDObjet mWD_Remark = new WDChaineA();


	public GWDCTrsRecordsStruct(){
	}


	@Override
	protected WDObjet getMembreByName(String _sNom)
	{
		// Keys are the member names in lowercase; a name not in this list, or not written in
		// lowercase, goes to the base class.
		if (_sNom.equals("payrecords"))
			return mWD_PayRecords;
		else
			if (_sNom.equals("itmrecords"))
				return mWD_ItmRecords;
			else
				if (_sNom.equals("id__payid"))
					return mWD_ID__PayID;
				else
					if (_sNom.equals("transactiondatetime"))
						return mWD_TransactionDateTime;
					else
						if (_sNom.equals("trsaccounttype"))
							return mWD_TrsAccountType;
						else
							if (_sNom.equals("trsaccountnumber"))
								return mWD_TrsAccountNumber;
							else
								if (_sNom.equals("paidamount"))
									return mWD_PaidAmount;
								else
									if (_sNom.equals("numberofpersons"))
										return mWD_NumberOfPersons;
									else
										if (_sNom.equals("mid"))
											return mWD_MId;
										else
											if (_sNom.equals("remark"))
												return mWD_Remark;
											else
												return super.getMembreByName(_sNom);
	}
	@Override
	protected boolean getMembreByIndex(int _nIndiceMembre, final WDClasse.Membre m)
	{
		switch(_nIndiceMembre){
			case 0 :{
				m.m_refMembre = mWD_PayRecords;
				m.m_strNomMembre = "mWD_PayRecords";
				m.m_bStatique = false;
			}break;
			case 1 :{
				m.m_refMembre = mWD_ItmRecords;
				m.m_strNomMembre = "mWD_ItmRecords";
				m.m_bStatique = false;
			}break;
			case 2 :{
				m.m_refMembre = mWD_ID__PayID;
				m.m_strNomMembre = "mWD_ID__PayID";
				m.m_bStatique = false;
			}break;
			case 3 :{
				m.m_refMembre = mWD_TransactionDateTime;
				m.m_strNomMembre = "mWD_TransactionDateTime";
				m.m_bStatique = false;
			}break;
			case 4 :{
				m.m_refMembre = mWD_TrsAccountType;
				m.m_strNomMembre = "mWD_TrsAccountType";
				m.m_bStatique = false;
			}break;
			case 5 :{
				m.m_refMembre = mWD_TrsAccountNumber;
				m.m_strNomMembre = "mWD_TrsAccountNumber";
				m.m_bStatique = false;
			}break;
			case 6 :{
				m.m_refMembre = mWD_PaidAmount;
				m.m_strNomMembre = "mWD_PaidAmount";
				m.m_bStatique = false;
			}break;
			case 7 :{
				m.m_refMembre = mWD_NumberOfPersons;
				m.m_strNomMembre = "mWD_NumberOfPersons";
				m.m_bStatique = false;
			}break;
			case 8 :{
				m.m_refMembre = mWD_MId;
				m.m_strNomMembre = "mWD_MId";
				m.m_bStatique = false;
			}break;
			case 9 :{
				m.m_refMembre = mWD_Remark;
				m.m_strNomMembre = "mWD_Remark";
				m.m_bStatique = false;
			}break;
			// Positions 0–9 are owned here; position 10 reaches the base as 0, position 11 as 1,
			// and so on, and the base's answer is returned unchanged.
			default : return super.getMembreByIndex(_nIndiceMembre-10, m);
		}
		return true;
	}
}
