/*
 * Static, non-instantiable helper that paints a row background by reusing one background view for
 * every row.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.Canvas;
import android.view.View;

/**
 * Dessin du fond d'une ligne de zone répétée.
 */
final class RowPainter
{
	private RowPainter()
	{
	}

	/**
	 * Dessine le fond de la ligne avec la vue de fond de la zone répétée, dans son état sélectionné ou
	 * non.
	 *
	 * @param indice ligne dessinée (négatif : aucune ligne, rien n'est dessiné).
	 */
	static void drawRowBackground(View fond, Canvas canvas, int indice, boolean enSelection)
	{
		if (fond == null || indice < 0)
		{
			return;
		}
		// The selection state is set on each call because the same view draws all rows, so one
		// row's state would otherwise carry into the next.
		fond.setSelected(enSelection);
		fond.draw(canvas);
	}
}
