/*
 * Named interface objects that carry treatments are built here, starting with their identity.
 * Generated code fills the identity fields through the setters and links each object to its
 * container with setPere. The hierarchy methods then walk those pere links upward to build the
 * full name, find the enclosing window or find the nearest parent of a given type. Child lookup,
 * iteration and the is* type tests return empty, null or false here, and containers and concrete
 * controls override them. Treatments run through appelPCode, which brackets executerPCode between
 * the context's initPCode and finPCode calls.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.util.Collections;
import java.util.Iterator;

/**
 * Objet nommé de l'interface qui porte des traitements (pcodes) : fenêtre ou champ. Il connaît son nom,
 * son identifiant (QUID, checksum), son père (conteneur) et sa fenêtre mère.
 * <p>
 * Le code généré déclare l'objet dans {@link #initialiserObjet()} (setNom, setQuid, ...) puis le termine par
 * {@link #terminerInitialisation()}. Chaque traitement s'exécute par {@link #appelPCode(int)}, qui empile le
 * pcode dans le contexte du thread le temps de son exécution.
 */
public abstract class WDNamedControl extends WDObjet implements ObjetAPCode, ResolvableObject
{
	/** Pcode d'initialisation. */
	public static final int PCODE_INIT = 14;
	/** Pcode de fin d'initialisation. */
	public static final int PCODE_FIN_INIT = 15;
	/** Pcode de prise de focus. */
	public static final int PCODE_PRISE_FOCUS = 16;
	/** Pcode de modification (ou de changement de valeur). */
	public static final int PCODE_MODIFICATION = 17;
	/** Pcode de clic. */
	public static final int PCODE_CLIC = 18;
	/** Pcode de sélection d'une option de menu. */
	public static final int PCODE_SELECTION_MENU = 32;
	/** Pcode d'affichage d'une ligne (champ lié à une source). */
	public static final int PCODE_AFFICHAGE_LIGNE = 33;
	/** Pcode de fermeture. */
	public static final int PCODE_FERMETURE = 220;

	/**
	 * The identity fields start empty or zero and hold whatever the generated code passes to the
	 * setters below; nothing here checks them for null or uniqueness.
	 */
	protected String nom = "";
	protected long quid = 0L;
	protected String checksum = "";
	protected int type = 0;
	protected String note = "";
	/**
	 * This is the direct container: every upward walk (full name, mother window, getChampParent)
	 * follows this link until it reaches null.
	 */
	protected WDNamedControl pere = null;
	/**
	 * Only release sets this flag, and nothing resets it, so isReleased stays true afterwards.
	 */
	private boolean released = false;

	// ---------------------------------------------------------------- déclaration (code généré)

	/**
	 * Déclaration de l'objet (nom, taille, style...) et de ses sous-objets. Redéfinie par le code généré.
	 */
	public void initialiserObjet()
	{
	}

	/**
	 * Déclaration des sous-objets. Redéfinie par le code généré.
	 */
	public void initialiserSousObjets()
	{
	}

	/**
	 * Active les écouteurs des évènements qui ont un traitement. Redéfinie par le code généré.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Fin de la déclaration de l'objet.
	 */
	public void terminerInitialisation()
	{
	}

	/**
	 * Déclare un objet fils sous son nom. Un objet sans fils ignore l'appel.
	 */
	public void ajouter(String nomFils, ObjetAPCode fils)
	{
	}

	public void setNom(String nom)
	{
		this.nom = nom;
	}

	public void setQuid(long quid)
	{
		this.quid = quid;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	/** Rien à faire sous Android : pas de menu contextuel système. */
	public void setMenuContextuelSysteme()
	{
	}

	public void setPere(WDNamedControl pere)
	{
		this.pere = pere;
	}

	// ---------------------------------------------------------------- identification

	@Override
	public String _getNom()
	{
		return nom;
	}

	/** Nom de l'objet (propriété ..Nom). */
	public WDChaine getNom()
	{
		return new WDChaine(_getNom());
	}

	/**
	 * Nom complet : noms des pères séparés par des points, depuis la fenêtre.
	 */
	public WDChaine getNomComplet()
	{
		return new WDChaine(_getNomComplet());
	}

	String _getNomComplet()
	{
		// The recursion climbs the pere chain, so the topmost ancestor comes first: a field
		// SAI_Nom in tab ONG_1 of window FEN_Main gives FEN_Main.ONG_1.SAI_Nom. An object without
		// a parent, including a released one, gives only its own name.
		return (pere != null) ? pere._getNomComplet() + "." + _getNom() : _getNom();
	}

	public long getQUID()
	{
		return quid;
	}

	public String getChecksum()
	{
		return checksum;
	}

	/** Type de l'objet (constante de type de champ du code généré). */
	public int _getType()
	{
		return type;
	}

	public String _getNote()
	{
		return note;
	}

	// ---------------------------------------------------------------- hiérarchie

	/** Conteneur direct de l'objet (fenêtre, onglet, groupe...), ou <em>null</em>. */
	public WDNamedControl getPere()
	{
		return pere;
	}

	/**
	 * Fenêtre qui contient l'objet (la fenêtre elle-même pour une fenêtre), ou <em>null</em>.
	 */
	public WDFenetre getFenetreMere()
	{
		// The walk starts at the parent, not at this object, and stops at the first ancestor whose
		// isFenetre returns true; if there is none, p ends as null and the cast returns null.
		WDNamedControl p = pere;
		while (p != null && !p.isFenetre())
		{
			p = p.getPere();
		}
		return (WDFenetre) p;
	}

	/** Objet parent au sens de MonParent : le père de l'objet. */
	public WDNamedControl getMonParent()
	{
		return getPere();
	}

	/**
	 * Premier père de l'objet du type donné, ou <em>null</em>.
	 */
	public <T> T getChampParent(Class<T> classe)
	{
		// The object itself is never tested. Each ancestor is passed to checkType in turn, nearest
		// first, and the first non-null result is returned.
		for (WDNamedControl p = pere; p != null; p = p.getPere())
		{
			T t = p.checkType(classe);
			if (t != null)
			{
				return t;
			}
		}
		return null;
	}

	/** Source de l'objet (MaSource) : l'objet lui-même. */
	public Object getMaSource()
	{
		return this;
	}

	/**
	 * Fils direct ou indirect de ce nom, ou <em>null</em>.
	 */
	public ObjetAPCode getFils(String nomFils)
	{
		return null;
	}

	/**
	 * Fils direct de ce nom, ou <em>null</em>.
	 */
	public ObjetAPCode getFilsDirect(String nomFils)
	{
		return null;
	}

	/** Itérateur sur les objets fils. */
	public Iterator getLstFils()
	{
		// A leaf has no children; containers such as WDOnglet return their own iterator.
		return Collections.emptyList().iterator();
	}

	/**
	 * Applique le visiteur aux champs fils (à tous les niveaux si <tt>recursif</tt>).
	 */
	public void parcourirChamp(VisiteurChamp visiteur, boolean recursif)
	{
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isFenetreInterne()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isGroupe()
	{
		return false;
	}

	public boolean isOnglet()
	{
		return false;
	}

	public boolean isVoletOnglet()
	{
		return false;
	}

	public boolean isSuperChamp()
	{
		return false;
	}

	public boolean isConteneur()
	{
		return false;
	}

	/** Ordre de navigation (-1 : pas dans l'ordre de navigation). */
	public int _getNumTab()
	{
		return -1;
	}

	/**
	 * Donne le focus à l'objet. Un objet qui ne prend pas le focus ignore l'appel.
	 */
	public void prendreFocus()
	{
	}

	// ---------------------------------------------------------------- traitements

	/**
	 * Exécute le traitement identifié par le pcode, avec l'objet comme objet en cours du contexte.
	 */
	public void appelPCode(int idPCode)
	{
		// The context is fetched on every call, so the pcode is registered in whatever context
		// getContexte returns for the current caller.
		WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode(idPCode, this);
		try
		{
			executerPCode(idPCode);
		}
		finally
		{
			// This runs in finally so finPCode is called even when the treatment throws, keeping
			// each initPCode matched by exactly one finPCode.
			contexte.finPCode();
		}
	}

	/**
	 * Appelle la méthode redéfinie par le code généré pour le pcode. Un pcode sans traitement ne fait rien.
	 */
	protected void executerPCode(int idPCode)
	{
		// Only the two init pcodes are dispatched here; any other id, such as PCODE_CLIC, does
		// nothing unless a subclass handles it before falling back to super.
		switch (idPCode)
		{
			case PCODE_INIT:
				init();
				break;
			case PCODE_FIN_INIT:
				finInit();
				break;
			default:
				break;
		}
	}

	/** Traitement d'initialisation. Redéfini par le code généré. */
	public void init()
	{
	}

	/** Fin de l'initialisation. */
	public void finInit()
	{
	}

	/** Après l'initialisation. */
	protected void postInit()
	{
	}

	// ---------------------------------------------------------------- fin de vie

	@Override
	public void release()
	{
		released = true;
		// Dropping the link ends every upward walk at this object: getFenetreMere returns null and
		// the full name becomes the bare name.
		pere = null;
		super.release();
	}

	/** Indique si l'objet a été libéré (sa fenêtre est fermée). */
	public boolean isReleased()
	{
		return released;
	}
}
