/*
 * Defines a VAT sale line with a key, base amount, percentage and VAT amount, all stored as
 * strings. These are published to the framework by lowercase name and by positions 0 to 3, while
 * unmatched names and later positions go to the WDStructure base.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCVatSalesStruct extends WDStructure {
	public WDObjet mWD_Vat_PK = new WDChaineA();
	public WDObjet mWD_BaseAmount = new WDChaineA();
	public WDObjet mWD_VatPercentage = new WDChaineA();
	public WDObjet mWD_VatAmount = new WDChaineA();


	public GWDCVatSalesStruct(){
	}


	@Override
	protected WDObjet getMembreByName(String _sNom)
	{
		// Matching is exact and case-sensitive against lowercase keys.
		if (_sNom.equals("vat_pk"))
			return mWD_Vat_PK;
		else
			if (_sNom.equals("baseamount"))
				return mWD_BaseAmount;
			else
				if (_sNom.equals("vatpercentage"))
					return mWD_VatPercentage;
				else
					if (_sNom.equals("vatamount"))
						return mWD_VatAmount;
					else
						return super.getMembreByName(_sNom);
	}
	@Override
	protected boolean getMembreByIndex(int _nIndiceMembre, final WDClasse.Membre m)
	{
		switch(_nIndiceMembre){
			case 0 :{
				m.m_refMembre = mWD_Vat_PK;
				m.m_strNomMembre = "mWD_Vat_PK";
				m.m_bStatique = false;
			}break;
			case 1 :{
				m.m_refMembre = mWD_BaseAmount;
				m.m_strNomMembre = "mWD_BaseAmount";
				m.m_bStatique = false;
			}break;
			case 2 :{
				m.m_refMembre = mWD_VatPercentage;
				m.m_strNomMembre = "mWD_VatPercentage";
				m.m_bStatique = false;
			}break;
			case 3 :{
				m.m_refMembre = mWD_VatAmount;
				m.m_strNomMembre = "mWD_VatAmount";
				m.m_bStatique = false;
			}break;
			// Subtracting 4, the count of members declared here, rebases the index for the base
			// class; for example, position 5 becomes its position 1.
			default : return super.getMembreByIndex(_nIndiceMembre-4, m);
		}
		return true;
	}
}
