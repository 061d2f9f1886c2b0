package fr.pcsoft.wdjava.framework.ihm;

/**
 * Vue qui dessine elle-même son contenu : on peut en faire une image par {@link android.view.View#draw}.
 */
public interface CustomDrawnView
{
}
