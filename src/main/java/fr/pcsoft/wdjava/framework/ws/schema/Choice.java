/*
 * Choice content model; it adds nothing to ContentModel, so only its class tells it apart from
 * Sequence.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

public class Choice extends ContentModel
{
}
