package fr.pcsoft.wdjava.framework.hf;

/**
 * Marque une base qui reçoit les valeurs binaires (mémos) en littéral hexadécimal dans le texte SQL,
 * sans conversion préalable par la rubrique.
 */
public interface HexLiteralDatabase {
}
