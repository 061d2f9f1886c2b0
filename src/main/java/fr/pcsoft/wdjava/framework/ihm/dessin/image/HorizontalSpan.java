/*
 * Immutable record of one horizontal pixel run: start x, end x and its row y.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin.image;

class HorizontalSpan {
	public final int m_nXDebut;
	public final int m_nXFin;
	public final int m_nY;
	public HorizontalSpan(int nXDebut, int nXFin, int nY) {
		super();
		m_nXDebut = nXDebut;
		m_nXFin = nXFin;
		m_nY = nY;
	}

}
