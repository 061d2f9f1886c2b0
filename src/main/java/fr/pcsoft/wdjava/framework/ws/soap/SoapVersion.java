package fr.pcsoft.wdjava.framework.ws.soap;

/**
 * Version du protocole SOAP d'une liaison.
 */
public enum SoapVersion
{
	VERSION_11,
	VERSION_12
}
