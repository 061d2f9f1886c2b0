package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;

/**
 * Option d'un menu d'une fenêtre : un clic sur l'option exécute son traitement de sélection (pcode
 * {@link WDNamedControl#PCODE_SELECTION_MENU}).
 */
public class WDOptionMenu extends WDNamedControl implements MenuOption
{
	/** État de l'option : 0 active (le clic exécute le traitement), sinon grisée ou inactive. */
	int clickState = 0;
	/** Menu qui contient l'option. */
	MenuContainer parentMenu = null;
}
