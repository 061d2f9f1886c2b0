/*
 * A bindable control that reports whether it uses direct access.
 */
package fr.pcsoft.wdjava.framework.ihm.binding.fichier;

import fr.pcsoft.wdjava.framework.ihm.ChampLiable;

public interface AccesDirectBinding extends ChampLiable
{
	public boolean isAccesDirect();
}
