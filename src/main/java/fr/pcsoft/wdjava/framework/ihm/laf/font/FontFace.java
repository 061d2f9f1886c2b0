package fr.pcsoft.wdjava.framework.ihm.laf.font;

/**
 * Police affectable à un champ : une police complète ({@link Font}) ou partielle ({@link ExtendedFontFace}).
 */
public interface FontFace {
}
