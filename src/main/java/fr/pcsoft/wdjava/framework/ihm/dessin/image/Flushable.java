/*
 * Surface that pushes pending drawing to its destination when flush is called.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

public interface Flushable {
  public void flush();
}
