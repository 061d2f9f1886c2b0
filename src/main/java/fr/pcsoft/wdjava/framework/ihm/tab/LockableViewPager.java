package fr.pcsoft.wdjava.framework.ihm.tab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

class LockableViewPager extends ViewPager {

    final ViewPagerTabContainer container;

    /**
     * Constructeur de la classe qui gère la vue du volet
     * @param container Le contrôle vue avec lequel cette vue est associée
     * @param context Le context courant
     */
    LockableViewPager(final ViewPagerTabContainer container, Context context) {
        super(context);
        this.container = container;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // CQFD, on empèche la propagation des événements au ViewPager si la saisie utilisateur n'est pas autorisée !
        return isEnabled() && (container.flags & 1) != 0 && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // CQFD, on empèche la propagation des événements au ViewPager si la saisie utilisateur n'est pas autorisée !
        return isEnabled() && (container.flags & 1) != 0 && super.onTouchEvent(event);
    }
}
