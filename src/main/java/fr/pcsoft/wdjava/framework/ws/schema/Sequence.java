/*
 * Sequence content model; it adds nothing to ContentModel, so only its class tells it apart from
 * Choice.
 */
package fr.pcsoft.wdjava.framework.ws.schema;

public class Sequence extends ContentModel
{
}
