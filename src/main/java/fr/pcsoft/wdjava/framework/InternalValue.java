package fr.pcsoft.wdjava.framework;

/**
 * Marque les valeurs internes créées par l'allocation (temporaires et conversions) :
 * le framework peut les modifier sur place (voir {@link WDObjet#isVariableInterne()}).
 */
public interface InternalValue {
}
