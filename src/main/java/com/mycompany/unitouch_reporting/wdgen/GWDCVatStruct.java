/*
 * Defines a VAT rate entry with a key, description and percentage held as strings. These are
 * looked up by lowercase name or by positions 0 to 2, and everything else is delegated to the
 * WDStructure base.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCVatStruct extends WDStructure {
	public WDObjet mWD_Vat_PK = new WDChaineA();
	public WDObjet mWD_Vat_Description = new WDChaineA();
	public WDObjet mWD_Vat_Percentage = new WDChaineA();


	public GWDCVatStruct(){
	}


	@Override
	protected WDObjet getMembreByName(String _sNom)
	{
		// The keys keep the underscores of the member names, so "vat_pk" matches but "vatpk" does
		// not.
		if (_sNom.equals("vat_pk"))
			return mWD_Vat_PK;
		else
			if (_sNom.equals("vat_description"))
				return mWD_Vat_Description;
			else
				if (_sNom.equals("vat_percentage"))
					return mWD_Vat_Percentage;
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
				m.m_refMembre = mWD_Vat_Description;
				m.m_strNomMembre = "mWD_Vat_Description";
				m.m_bStatique = false;
			}break;
			case 2 :{
				m.m_refMembre = mWD_Vat_Percentage;
				m.m_strNomMembre = "mWD_Vat_Percentage";
				m.m_bStatique = false;
			}break;
			// Position 3 arrives at the base class as 0 after removing the three members owned
			// here.
			default : return super.getMembreByIndex(_nIndiceMembre-3, m);
		}
		return true;
	}
}
