/*
 * Marker subtype of MenuComponent that declares no members of its own.
 */
package fr.pcsoft.wdjava.framework.ihm.menu;

public abstract interface MenuGroup extends MenuComponent {
}
