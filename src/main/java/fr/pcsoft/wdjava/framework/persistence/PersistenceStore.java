/*
 * Interface that each storage kind implements with node naming, reads and writes, so windows and
 * controls persist the same way on any support. A full key is the node name, the getKeySeparator
 * separator, then the key name. buildNodeName stores the computed node name in the object. Writes
 * may stay pending until flush sends them to the support.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.ChampPersistant;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDObjetAPCodeExtended;

/**
 * Support de la persistance des fenêtres et des champs (préférences, fichier INI, fichier XML). Chaque
 * objet persistant est rangé sous un noeud calculé d'après son nom et celui de sa fenêtre ; la valeur
 * n'est relue que si le QUID et le checksum de l'objet sont ceux qui ont été écrits.
 */
public interface PersistenceStore
{
	/** Type de support (sert à savoir pour quel support le nom de noeud d'un objet a été calculé). */
	int getStorageType();

	/** Séparateur entre le nom du noeud et celui de la clé. */
	String getKeySeparator();

	/** Calcule (et mémorise dans l'objet) le nom du noeud de l'objet. */
	String buildNodeName(WDObjetAPCodeExtended objet);

	/** Clé du noeud d'un objet qui n'a pas son propre noeud (colonne). */
	String getNodeKey(WDObjetAPCodeExtended objet);

	/** Préfixe le chemin par le nom des super-champs qui contiennent le champ. */
	String buildPath(String chemin, ChampPersistant champ, String separateur);

	/** Valeur mémorisée du champ, ou <em>null</em>. */
	String readValue(ChampPersistant champ);

	/** Valeur mémorisée sous la clé, ou <em>null</em>. */
	String readValue(String cle);

	WDEntier readEntier(ChampPersistant champ);

	WDEntier[] readNodeEntiers(WDObjetAPCodeExtended objet);

	WDEntier[] readGlobalEntiers();

	/** Position et taille mémorisées de la fenêtre, ou <em>null</em>. */
	WDEntier[] readWindowPosition(WDFenetre fenetre);

	/**
	 * The writeValue overloads mirror readValue: one writes under a control's node, the other
	 * under a full key.
	 */
	void writeValue(ChampPersistant champ, String valeur);

	void writeValue(String cle, String valeur);

	void writeLayout(String racine, String position, String dimensions, String etat, String alignement);

	/**
	 * Details, margins and orientation included, arrive as strings already formatted; only
	 * avecMarges is a boolean.
	 */
	void writeDetails(String racine, String quid, String checksum, String margeGauche, String margeHaut,
			String margeDroite, String margeBas, String orientation, boolean avecMarges);

	void writeFlags(String position, String dimension, boolean onglets, boolean positionAncienne,
			boolean tailleAncienne, boolean margesAncienne);

	String[] splitKey(String cle);

	/**
	 * removeValue and clearAll report their outcome as a boolean.
	 */
	boolean removeValue(String cle);

	/** Efface tout ce qui est mémorisé. */
	boolean clearAll();

	void setFlag(ChampPersistant champ, boolean flag);

	/** Une fenêtre s'ouvre. */
	void onWindow(WDFenetre fenetre);

	/** Écrit sur le support ce qui est en attente. */
	void flush();
}
