/*
 * Declares a structure holding one dynamic array member and exposes it to framework member lookup
 * by lowercase name or by position 0. Anything unmatched goes to the WDStructure base.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauDynamique;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

@SuppressWarnings("all")
class GWDCSeries extends WDStructure {
	public WDObjet mWD_parrData = new WDTableauDynamique();


	public GWDCSeries(){
	}


	@Override
	protected WDObjet getMembreByName(String _sNom)
	{
		// Only the exact lowercase spelling matches; a mixed-case name falls through to the base
		// class.
		if (_sNom.equals("parrdata"))
			return mWD_parrData;
		else
			return super.getMembreByName(_sNom);
	}
	@Override
	protected boolean getMembreByIndex(int _nIndiceMembre, final WDClasse.Membre m)
	{
		switch(_nIndiceMembre){
			case 0 :{
				m.m_refMembre = mWD_parrData;
				m.m_strNomMembre = "mWD_parrData";
				m.m_bStatique = false;
			}
			return true;
			default : return super.getMembreByIndex(_nIndiceMembre-1, m);
		}
	}
}
