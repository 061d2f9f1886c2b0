package fr.pcsoft.wdjava.framework.ws.soap;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.IndexedCollection;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * Classe représentant une liste de noeuds XML.<br>
 * Approximativement, l'équivalent XML d'un {@link java.util.Vector}.<br>
 * 
 */
public class NodeList2 extends AbstractXmlNode implements KvmSerializable, Cloneable {

	private final static String[] messages = { decode(toChars("")), //$NON-NLS-1$
			decode(toChars("")), //$NON-NLS-1$
			decode(toChars(""))//$NON-NLS-1$
	};

	private final static Class nodeClass = NodeList2.class;

	/**
	 * nom de l'espace de nommage
	 */
	private String namespace = null;

	/**
	 * Elements contenus par cette liste.<br>
	 * 
	 * @see #NodeList2(int)
	 * @see #addChild(XmlNode)
	 * @see #insertChild(XmlNode, int)
	 * @see #clone()
	 * @see #isLeaf()
	 * @see #reset()
	 * @see #getChild(int)
	 * @see #getNamespace()
	 * @see #getPropertyCount()
	 * @see #getPropertyInfo(int, Hashtable, PropertyInfo)
	 * @see #getProperty(int)
	 */
	private ArrayList<XmlNode> children = null;

	/**
	 * Constructeur.<br>
	 * 
	 * @param nombreEntrees :	un entier correspondant au nombre d'entrées pour initialiser la collection.
	 */
	public NodeList2(int nombreEntrees) {
		children = new ArrayList<XmlNode>(nombreEntrees);
	}

	/**
	 * Retourne l'index du premier noeud de nom {@code name}<br>
	 * La recherche de nom n'est pas insensible à la casse.<br>
	 * L'index de départ de la recherche correspond à l'index {@code depart}.<br>
	 * 
	 * @param name
	 *            Nom du paramètre à chercher.
	 * @param depart
	 *            Index de départ de la recherche.
	 * @return Index du premier noeud trouvé (-1 pour signifier que rien n'a été
	 *         trouvé).
	 */
	public int indexOfName(String name, int depart) {
		int ret = -1;
		int taille = children.size();
		for (int i = depart; i < taille; i++) {
			if (children.get(i).getName().equals(name)) {
				ret = i;
				break;
			}
		}
		return ret;
	}

	/**
	 * Retourne le noeud situé à l'index spécifié.<br>
	 * 
	 * @param index :	l'index de l'enfant à retourner.
	 * @return :    XmlNode l'enfant situé à cet index (<code>null</code> si
	 *         l'index spécifié est incorrect)
	 */
	public XmlNode getChild(int index) {
		XmlNode ret = null;
		if (index >= 0 && index < children.size()) {
			ret = children.get(index);
		} else {//indice incorrect
			DebugLog.logError(messages[2]);
		}
		return ret;
	}

	/**
	 * Retourne le nom de l'espace de nommage.<br>
	 * @return :	le nom de l'espace de nommage.
	 */
	@Override
	public final String getNamespace() {
		return namespace;
	}

	/**
	 * Cette méthode permet d'ajouter le noeud feuille <code>child</code> en fin
	 * de liste.<br>
	 * <code>child</code> ne peut pas être <code>null</code>.
	 * 
	 * @param child :	le noeud feuille à insérer.
	 */
	public void addChild(XmlNode child) {
		DebugLog.logWithFlag(!child.getName().equals(""), messages[1]);
		children.add(child);
	}

	/**
	 * Cette méthode permet de modifier la valeur du noeud situé à la position
	 * <code>index</code> avec la valeur <code>child</code>.<br>
	 * Si le nouveau noeud n'a pas de nom, il prend celui du noeud remplacé.
	 * 
	 * @param child :	le nouveau noeud à insérer.
	 * @param index :	l'index du noeud à modifier.
	 */
	public void setChildAt(XmlNode child, int index) {
		if (index >= 0 && index < children.size()) {
			if (child.getName().equals("")) {
				child.setName(children.get(index).getName());
			}
			children.set(index, child);
		} else {
			DebugLog.logError(messages[2]);
		}
	}

	/**
	 * Attribue la valeur {@code o} à cet élément.<br>
	 * {@code o} peut être un {@link NodeList2} ou un {@link KvmSerializable}
	 * compatible avec les fils {@link #children} de cet objet.<br>
	 * 
	 */
	@Override
	public void setValue(Object o) {
		if (o instanceof NodeList2) {
			children = ((NodeList2) o).children;
		} else if (o instanceof KvmSerializable) {
			KvmSerializable ks = (KvmSerializable) o;
			boolean[] associations = new boolean[children.size()];
			// Une occurrence supplémentaire part d'une copie vierge de l'enfant, pas de l'enfant déjà rempli
			XmlNode[] modeles = new XmlNode[children.size()];
			for (int k = 0; k < modeles.length; k++) {
				modeles[k] = children.get(k).copy();
			}
			PropertyInfo pi = new PropertyInfo();
			String ns;
			int nameIndex;
			XmlNode enfant;
			int nb = ks.getPropertyCount();
			for (int i = 0; i < nb; i++) {
				ks.getPropertyInfo(i, null, pi);
				nameIndex = indexOfName(pi.getName(), 0);
				if (nameIndex >= 0) {
					int j = nameIndex;
					// Recherche du premier noeud de même nom non encore associé
					while (j >= 0 && (j >= associations.length || associations[j])) {
						ns = pi.getName();
						j++;
						j = indexOfName(ns, j);
					}
					if (j >= 0) {
						enfant = this.getChild(j);
						if (j < associations.length) {
							associations[j] = true;
						}
					} else {
						enfant = modeles[nameIndex].copy();
						this.addChild(enfant);
					}
				} else {
					enfant = null;
				}
				if (enfant != null) {
					enfant.setValue(ks.getProperty(i));
				} else if (nb == 1) {
					setValue(ks.getProperty(0));
					return;
				}
			}
		} else {
			DebugLog.logError(messages[0]);
		}
	}

	/**
	 * Cette méthode permet d'ajouter l'élément feuille <code>child</code> à la
	 * position <code>index</code>.<br>
	 * Le noeud à ajouter ne peut pas être vide (c'est à dire <code>child</code>
	 * ne peut pas être <code>null</code>).
	 * 
	 * @param child :	l'élément XML à insérer.
	 * @param index :	la position où doit être insérée l'élément.
	 */
	public void insertChild(XmlNode child, int index) {
		DebugLog.logWithFlag(!child.getName().equals(""), messages[1]);
		int i = Math.min(index, children.size());
		i = Math.max(0, i);
		children.add(i, child);
	}

	/**
	 * Définit le nom de l'espace de nommage associé à ce noeud.<br>
	 * 
	 * @param uri :	le nom de l'espace de nommage.
	 */
	public void setNamespace(String uri) {
		namespace = uri;
	}

	/**
	 * cette méthode permet de supprimer tout les éléments dont le nom est <code>name</code>.<br>
	 * 
	 * @param name :	le nom des éléments à supprimer.
	 */
	public void removeByName(String name) {
		XmlNode child;
		int i = children.size() - 1;
		while (i >= 0) {
			child = children.get(i);
			if (child.getName().equals(name)) {
				children.remove(i);
			}
			i--;
		}
	}

	@Override
	public boolean isLeaf() {
		return false;
	}

	/**
	 * clone cette liste.<br>
	 * Chaque enfant est lui-même copié.<br>
	 * 
	 * @return :    Object le clone de cette liste.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		NodeList2 nl = null;

		nl = (NodeList2) super.clone();
		nl.children = (ArrayList<XmlNode>) children.clone();
		int j = children.size();
		for (int i = 0; i < j; i++) {
			nl.children.set(i, children.get(i).copy());
		}
		return nl;
	}

	/**
	 * Cette méthode permet de retourner le premier élément de nom <code>name</code>.<br>
	 * Cette méthode permet d'éviter la parcours de la liste pour trouver le
	 * noeud feuille.
	 * 
	 * @param name :	le noeud feuille recherché.
	 * @return :	le premier loeud feuille correspondant.
	 */
	public XmlNode findChildByName(String name) {
		XmlNode ret = null;
		int index = this.indexOfName(name, 0);
		if (index >= 0) {
			ret = this.getChild(index);
		}
		return ret;
	}

	/**
	 * Cette méthode retourne le nombre d'éléments ayant le nom <code>name</code>.<br>
	 * 
	 * @param name :	le nom des éléments recherchés.
	 * @return :	le nombre d'éléments ayant le nom spécifié.
	 */
	public int countByName(String name) {
		int count = 0,j;
		j = this.indexOfName(name, 0);
		while (j >= 0) {
			count++;
			j++;
			j = this.indexOfName(name, j);
		}
		return count;
	}

	/**
	 * Indique si cet élément est vide.<br>
	 * 
	 */
	@Override
	public boolean isEmpty() {
		if (!children.isEmpty()) {
			int n = children.size();
			for (int i = 0; i < n; i++) {
				if (!children.get(i).isEmpty()) {
					return false;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public WDObjet getWdValue() {
		WDObjet valeur = null;
		if (children.size() == 1) {
			valeur = children.get(0).getWdValue();
		} else {
			valeur = new WDChaine();
		}
		return valeur;
	}

	@Override
	public void setWdValue(WDObjet valeur) {
		XmlNode enfant, enfantCopie;
		IndexedCollection wdValeurs = valeur.checkType(IndexedCollection.class);
		if (wdValeurs != null) {
			if (getPropertyCount() == 1 && wdValeurs.getNbElementTotal() > 0) {
				XmlNode enfantUnique = getChild(0);
				enfantUnique.setWdValue(wdValeurs.getElementByIndice(0));
				if (enfantUnique != null && enfantUnique.isLeaf()) {
					enfantCopie = enfantUnique;
					for (int i = 1; i < wdValeurs.getNbElementTotal(); i++) {
						enfantCopie = enfantCopie.copy();
						enfantCopie.setWdValue(wdValeurs.getElementByIndice(i));
						addChild(enfantCopie);
					}
				}
			}
		} else {
			if (getPropertyCount() == 1) {
				enfant = getChild(0);
				if (enfant != null && enfant.isLeaf()) {
					enfant.setWdValue(valeur);
				}
			}
		}
	}

	/**
	 * Réinitialise cette liste.<br>
	 *  
	 */
	@Override
	public void reset() {
		super.reset();
		if (children != null) {
			Iterator<XmlNode> it = children.iterator();
			while (it.hasNext()) {
				it.next().reset();
			}
			children.clear();
			children = null;
		}
	}

	// Implémentation de l'interface KvmSerializable

	/**
	 * Méthode de {@link KvmSerializable} retournant la propriété <code>index</code>.<br>
	 * 
	 * @param index :	l'index de la propriété que l'on veut retourner.
	 * @return Object   la propriété.
	 */
	@Override
	public Object getProperty(int index) {
		return children.get(index).getValue();
	}

	/**
	 * Méthode de {@link KvmSerializable} retournant le nombre de propriétés.<br>
	 * 
	 * @return :	le nombre de propriétés.
	 */
	@Override
	public int getPropertyCount() {
		return children.size();
	}

	/**
	 * Méthode de {@link KvmSerializable} retournant les informations associées à la propiété <code>index</code>.<br>
	 * 
	 * @param index :	l'index de la propriété pour laquelle on veut les informations.
	 * @param prop 
	 * @param propertyInfo :	l'objet devant être remplit par cette méthode avec les propriétés de PropertyInfo.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable prop, PropertyInfo propertyInfo) {
		XmlNode node = children.get(index);
		propertyInfo.name = node.getName();
		propertyInfo.type = node.getType();
		if (namespace != null) {
			propertyInfo.namespace = namespace;
		}
		if (node.isEmpty()) {
			propertyInfo.flags |= 1;
		} else {
			propertyInfo.flags &= ~1;
		}
	}

	@Override
	public Class getType() {
		return nodeClass;
	}

	/**
	 * La liste elle-même : ses enfants sont ses propriétés ({@link KvmSerializable}).<br>
	 */
	@Override
	public Object getValue() {
		return this;
	}


	@Override
	public void setProperty(int index, Object value) {
		children.set(index, (XmlNode) value);
	}

	/**
	 * méthode privée de décodage interne.<br>
	 */
	private final static char[] toChars(String data) {
		char[] s = data.toCharArray();
		if (s.length == 1) {
			s[0] = (char) (s[0] ^ 80);
		}
		return s;
	}

	/**
	 * méthode privée de décodage interne.<br>
	 * 
	 * @param data
	 *            caractères à décoder.
	 * @return {@link String} :	la chaîne de caractère décodée.
	 */
	private final static String decode(char[] data) {
		int i5;
		int n = data.length;
		for (int i = 0; n > i; ++i) {
			i5 = (int) data[i];
			int i6;
			switch (i % 5) {
				case 0:
					i6 = 76;
					break;
				case 1:
					i6 = 15;
					break;
				case 2:
					i6 = 70;
					break;
				case 3:
					i6 = 114;
					break;
				default:
					i6 = 80;
					break;
			}
			data[i] = (char) (i5 ^ i6);
		}
		return new String(data).intern();
	}
}
