/*
 * A Referencable that can be switched active or inactive through setActif.
 */
package fr.pcsoft.wdjava.framework.poo;

public interface Visualisable extends Referencable {
	public void setActif(boolean p_bActif);
}
