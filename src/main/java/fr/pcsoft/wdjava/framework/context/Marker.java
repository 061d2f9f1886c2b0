/*
 * Declares no members; implementing it only tags a class with this type.
 */
package fr.pcsoft.wdjava.framework.context;

public interface Marker {
	
}
