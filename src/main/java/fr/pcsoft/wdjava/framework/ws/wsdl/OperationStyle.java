package fr.pcsoft.wdjava.framework.ws.wsdl;

/**
 * Style SOAP d'une liaison ou d'une opération : DOCUMENT (le corps porte les éléments des parts) ou RPC (le corps
 * porte un élément au nom de l'opération).
 */
public enum OperationStyle
{
	DOCUMENT,
	RPC
}
