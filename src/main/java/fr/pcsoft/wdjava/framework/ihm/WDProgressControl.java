package fr.pcsoft.wdjava.framework.ihm;

/**
 * Champ qui affiche la progression d'un traitement (jauge), par exemple d'un téléchargement.
 */
public interface WDProgressControl extends ResolvableObject
{
	/**
	 * Affiche la progression <tt>valeur</tt> entre les bornes <tt>min</tt> et <tt>max</tt>.
	 */
	void setValeurBornee(int valeur, int min, int max);
}
