package fr.pcsoft.wdjava.framework.ihm.dessin.image;

/**
 * La cible d'un dessin ou d'une manipulation d'image.
 * La cible est ouverte pendant le cycle de vie d'un objet {@link DrawContext}.
 *
 */
public interface Flushable {
	/**
	 * Libère les ressources internes de la cible.
	 */
	public void flush();
}
