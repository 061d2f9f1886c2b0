/*
 * Hosts a window's champs inside a champ of another window rather than in an activity of its own.
 * charger first binds the host champ and builds the WDLayout view. It then creates the champs and
 * runs the init code, and each champ's view goes into that layout as ajouter receives it, with
 * terminerInitialisation adding any still unattached. decharger detaches and resets everything so
 * the same object can be loaded again; vue is non-null only between the two calls, which is what
 * isFenetreCree and estOuverte report.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
 * Fenêtre interne : une fenêtre sans activité propre, affichée dans un champ fenêtre interne d'une autre
 * fenêtre. Le champ la charge ({@link #charger(AltitudeItem, WDObjet[])}) : ses champs sont créés et
 * placés dans sa vue, puis ses traitements d'initialisation s'exécutent ; il la décharge
 * ({@link #decharger()}) quand il ne l'affiche plus.
 */
public abstract class WDFenetreInterne extends WDFenetre implements FenetreVirtuelle
{
	private WDLayout vue = null;
	private AltitudeItem champHote = null;

	/**
	 * Fenêtre interne du projet déclarée sous ce nom (sans tenir compte de la casse) : celle que rend
	 * l'accesseur get&lt;nom&gt; du projet ; <em>null</em> si le projet n'en déclare pas.
	 */
	public static WDFenetreInterne getFenetreInterne(String nom)
	{
		WDProjet projet = WDProjet.getInstance();
		if (projet == null)
		{
			return null;
		}
		// Scans the project's public methods for a zero-argument getter named get plus nom,
		// compared ignoring case, whose return type is a WDFenetreInterne; for nom "Menu" a method
		// getMENU matches. Class.getMethods returns methods in no set order, so when two getters
		// match, which one is used is not fixed.
		for (Method methode : projet.getClass().getMethods())
		{
			if (methode.getParameterTypes().length == 0 && methode.getName().equalsIgnoreCase("get" + nom)
					&& WDFenetreInterne.class.isAssignableFrom(methode.getReturnType()))
			{
				try
				{
					// The first matching getter decides the result even if it returns null; a
					// failing call is logged and gives null.
					return (WDFenetreInterne) methode.invoke(projet);
				}
				catch (Exception e)
				{
					DebugLog.logError("Fenêtre interne " + nom, e);
					return null;
				}
			}
		}
		return null;
	}

	/** La fenêtre interne elle-même (pour les champs déclarés dans des classes internes). */
	public WDFenetreInterne getWDFenetreInterneThis()
	{
		return this;
	}

	/**
	 * Charge la fenêtre interne dans le champ : création des champs et de la vue, variables globales,
	 * traitements d'initialisation.
	 */
	public void charger(AltitudeItem champ, WDObjet[] parametres)
	{
		// Host and parent are set first so code run while creating champs can already reach the
		// host and its window; the layout must exist before creerChamps, because installerVueChamp
		// skips every champ while vue is null.
		champHote = champ;
		setPere(champ);
		Context context = champ.getCompPrincipal().getContext();
		vue = new WDLayout(context);
		creerChamps();
		initialiserObjet();
		declarerGlobale(parametres);
		appelPCode(PCODE_INIT);
		finInit();
		postInit();
	}

	/** Décharge la fenêtre interne : ses champs sont libérés et sa vue retirée du champ. */
	public void decharger()
	{
		if (vue != null && vue.getParent() instanceof android.view.ViewGroup)
		{
			((android.view.ViewGroup) vue.getParent()).removeView(vue);
		}
		// A fresh manager replaces the released one, so a later charger starts with no champs.
		conteneurManager.release();
		conteneurManager = new WDConteneurManager(this);
		vue = null;
		champHote = null;
		setPere(null);
	}

	@Override
	public void ajouter(String nom, ObjetAPCode champ)
	{
		super.ajouter(nom, champ);
		installerVueChamp(champ);
	}

	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		for (Iterator it = conteneurManager.getIterateurObjet(); it.hasNext();)
		{
			installerVueChamp(it.next());
		}
	}

	private void installerVueChamp(Object champ)
	{
		if (vue != null && champ instanceof AltitudeItem)
		{
			View v = ((AltitudeItem) champ).getCompConteneur();
			// Views that already have a parent are skipped: Android refuses to give a view a
			// second parent, and terminerInitialisation revisits every champ, including those
			// already added by ajouter.
			if (v != null && v.getParent() == null)
			{
				vue.addView(v);
			}
		}
	}

	/** Vue de la fenêtre interne (placée dans le champ qui l'affiche). */
	@Override
	public WDLayout getCompConteneur()
	{
		return vue;
	}

	@Override
	public boolean isFenetreInterne()
	{
		return true;
	}

	@Override
	public boolean isFenetreCree()
	{
		return vue != null;
	}

	@Override
	public boolean estOuverte()
	{
		return vue != null;
	}

	/** Activité de la fenêtre qui contient le champ fenêtre interne. */
	@Override
	public Activity getActivite()
	{
		WDFenetre hote = (champHote != null) ? champHote.getFenetreMere() : null;
		return (hote != null) ? hote.getActivite() : null;
	}

	@Override
	public Object getUIComp()
	{
		return getActivite();
	}
}
