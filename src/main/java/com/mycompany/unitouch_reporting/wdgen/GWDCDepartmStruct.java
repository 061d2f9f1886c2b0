/*
 * Describes one department record with four string members, each a WDChaineA created with the
 * structure. getMembreByName maps the lowercase names to these fields, and getMembreByIndex maps
 * positions 0 to 3 in declaration order. Anything else goes to WDStructure.
 */
package com.mycompany.unitouch_reporting.wdgen;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCDepartmStruct extends WDStructure
{
	public WDObjet mWD_ID__MidDepartmentID = new WDChaineA();
	public WDObjet mWD_DepartmentName = new WDChaineA();
	public WDObjet mWD_UseCashReg = new WDChaineA();
	public WDObjet mWD_MidCashRegValues = new WDChaineA();
	public GWDCDepartmStruct() {}
	/**
	 * Case-sensitive, first-match lookup. The key "id__middepartmentid" keeps the double
	 * underscore of the field name, so callers must spell it the same way; a null pNom throws
	 * NullPointerException.
	 */
	protected WDObjet getMembreByName(String pNom)
    {
		return 
			 pNom.equals("id__middepartmentid") ? mWD_ID__MidDepartmentID : 
			 pNom.equals("departmentname") ? mWD_DepartmentName : 
			 pNom.equals("usecashreg") ? mWD_UseCashReg : 
			 pNom.equals("midcashregvalues") ? mWD_MidCashRegValues : 
			super.getMembreByName(pNom);
	}
    /**
     * Own members return true. An index above 3 is reduced by 4, the number of own members, before
     * WDStructure is asked; e.g. index 5 becomes superclass index 1.
     */
    protected boolean getMembreByIndex(int index, WDClasse.Membre pMembre) {
        boolean match = true;
        switch(index)
        {
            case 0:
                pMembre.m_refMembre = mWD_ID__MidDepartmentID;
                pMembre.m_strNomMembre = "mWD_ID__MidDepartmentID";
                pMembre.m_bStatique = false;
                break;
            case 1:
                pMembre.m_refMembre = mWD_DepartmentName;
                pMembre.m_strNomMembre = "mWD_DepartmentName";
                pMembre.m_bStatique = false;
                break;
            case 2:
                pMembre.m_refMembre = mWD_UseCashReg;
                pMembre.m_strNomMembre = "mWD_UseCashReg";
                pMembre.m_bStatique = false;
                break;
            case 3:
                pMembre.m_refMembre = mWD_MidCashRegValues;
                pMembre.m_strNomMembre = "mWD_MidCashRegValues";
                pMembre.m_bStatique = false;
                break;
            default :
                match = super.getMembreByIndex(index - 4, pMembre);
        }
        return match;
    }



}
