package fr.pcsoft.wdjava.framework.poo;

/**
 * Marque les classes dont les objets sont eux-mêmes des variables instance : l'allocation ne les enveloppe pas
 * dans une {@link WDInstance}.
 */
public interface InstanceBase {
}
