/*
 * Holds one grouped record: five group values plus mWD_MId, all held as WDChaineA string wrappers,
 * including the count and the amount. getMembreByName maps the lowercase names to these fields,
 * and getMembreByIndex maps positions 0 to 5 in declaration order. Unrecognised names and indexes
 * go to WDStructure.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCGroupPayRecordsStruct extends WDStructure
{
	public WDObjet mWD_Grp_PK = new WDChaineA();
	public WDObjet mWD_Grp_CurrGrpName = new WDChaineA();
	public WDObjet mWD_Grp_Vat = new WDChaineA();
	public WDObjet mWD_Grp_Count = new WDChaineA();
	public WDObjet mWD_Grp_Amount = new WDChaineA();
	public WDObjet mWD_MId = new WDChaineA();
	public GWDCGroupPayRecordsStruct() {}
	/**
	 * Lowercase keys are checked in order and the first equal key wins. Names with other casing or
	 * extra characters, such as "grp_amount " with a trailing space, go to WDStructure. A null
	 * pNom throws NullPointerException.
	 */
	protected WDObjet getMembreByName(String pNom)
    {
		return 
			 pNom.equals("grp_pk") ? mWD_Grp_PK : 
			 pNom.equals("grp_currgrpname") ? mWD_Grp_CurrGrpName : 
			 pNom.equals("grp_vat") ? mWD_Grp_Vat : 
			 pNom.equals("grp_count") ? mWD_Grp_Count : 
			 pNom.equals("grp_amount") ? mWD_Grp_Amount : 
			 pNom.equals("mid") ? mWD_MId : 
			super.getMembreByName(pNom);
	}
    /**
     * Positions 0 to 5 follow declaration order and return true. An index of 6 or more is reduced
     * by 6 before the superclass is asked, so index 6 maps to its position 0 and the result is
     * whatever WDStructure returns.
     */
    protected boolean getMembreByIndex(int index, WDClasse.Membre pMembre) {
        boolean match = true;
        switch(index)
        {
            case 0:
                pMembre.m_refMembre = mWD_Grp_PK;
                pMembre.m_strNomMembre = "mWD_Grp_PK";
                pMembre.m_bStatique = false;
                break;
            case 1:
                pMembre.m_refMembre = mWD_Grp_CurrGrpName;
                pMembre.m_strNomMembre = "mWD_Grp_CurrGrpName";
                pMembre.m_bStatique = false;
                break;
            case 2:
                pMembre.m_refMembre = mWD_Grp_Vat;
                pMembre.m_strNomMembre = "mWD_Grp_Vat";
                pMembre.m_bStatique = false;
                break;
            case 3:
                pMembre.m_refMembre = mWD_Grp_Count;
                pMembre.m_strNomMembre = "mWD_Grp_Count";
                pMembre.m_bStatique = false;
                break;
            case 4:
                pMembre.m_refMembre = mWD_Grp_Amount;
                pMembre.m_strNomMembre = "mWD_Grp_Amount";
                pMembre.m_bStatique = false;
                break;
            case 5:
                pMembre.m_refMembre = mWD_MId;
                pMembre.m_strNomMembre = "mWD_MId";
                pMembre.m_bStatique = false;
                break;
            default :
                match = super.getMembreByIndex(index - 6, pMembre);
        }
        return match;
    }



}
