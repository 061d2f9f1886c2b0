/*
 * Window close listener that clears the static ChildIndex.instance if it still holds this index,
 * then releases the index.
 */
package fr.pcsoft.wdjava.framework.ihm.convert;

import fr.pcsoft.wdjava.framework.ihm.FenetreBase;
import fr.pcsoft.wdjava.framework.ihm.FermetureListener;

/**
 * Libère l'index des champs fils d'un conteneur quand sa fenêtre se ferme.
 */
class WindowCloseListener implements FermetureListener
{
	private final ChildIndex index;

	WindowCloseListener(ChildIndex index)
	{
		this.index = index;
	}

	@Override
	public void onFermeture(FenetreBase fenetre)
	{
		synchronized (ChildIndex.class)
		{
			// A newer index stored in instance meanwhile is left in place; the lock covers both
			// the check and the reset.
			if (ChildIndex.instance == index)
			{
				ChildIndex.instance = null;
			}
		}
		index.release();
	}
}
