package fr.pcsoft.wdjava.framework.hf.rmi;

/**
 * Description d'une rubrique renvoyée par le moteur HF distant.
 */
public class RemoteItem {
}
