/*
 * Wraps one schema component of a parsed WSDL together with an XmlNode holding its current value,
 * and exposes the pair as a framework object. Child elements are reached by name through
 * getElement, which builds a child wrapper from the complex type, takes its value from the
 * matching child of this value and keeps it in a cache of soft references. setValeur assigns from
 * another wrapper of the same WSDL when the types match, possibly after descending through
 * single-item levels, and otherwise passes plain values to the node. binderFichier moves values
 * between the node and file items with the same names, in either direction.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ICollection;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.hf.ItemDefinition;
import fr.pcsoft.wdjava.framework.ihm.binding.FichierBinder;
import fr.pcsoft.wdjava.framework.poo.CompositeObject;
import fr.pcsoft.wdjava.framework.poo.Referencable;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.soap.NodeList2;
import fr.pcsoft.wdjava.framework.ws.soap.SoapValue;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.ws.wsdl.Definitions;
import fr.pcsoft.wdjava.framework.ws.schema.ComplexElement;
import fr.pcsoft.wdjava.framework.ws.schema.Element2;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;
import fr.pcsoft.wdjava.framework.ws.schema.TypeNode;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

public class WDWSEntiteXSD
		extends
			CompositeObject
		implements
			FichierBinder,
			Referencable
{
	/**
	 * Message texts, each built at class load by toChars and then decode; error and log calls
	 * below pick them by index.
	 */
	private final static String[] MESSAGES = {
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))
	};

	/**
	 * Properties returned by getTabProprieteDINO; setProp rejects writes to Existe, Occurrence and
	 * Type.
	 */
	public final static EWDPropriete[] TAB_PROP_XSD_ENTITE = new EWDPropriete[]{EWDPropriete.PROP_VALEUR,EWDPropriete.PROP_EXISTE,EWDPropriete.PROP_OCCURRENCE,EWDPropriete.PROP_TYPE};

	/**
	 * Package-visible so XsdChangeAction can retarget a wrapper by swapping wsdl, entite and
	 * valeur together; setValeur compares wsdl by reference.
	 */
	Definitions					wsdl				= null;
	/**
	 * Schema description whose type node drives initValeur, getElement and type matching in
	 * setValeur.
	 */
	SchemaComponent				entite				= null;
	/**
	 * Current value tree; it is null after release and before a constructor's caller sets it.
	 */
	XmlNode						valeur				= null;

	/**
	 * Becomes true only through markInitialized; setValeur reads it before descending into
	 * single-item children.
	 */
	private boolean							initialized			= false;
	/**
	 * Child wrappers by element name, created on the first getElement and cleared by setValeur and
	 * release; collected entries are rebuilt on the next lookup.
	 */
	private Map<String, SoftReference<WDWSEntiteXSD>>	elementCache		= null;

	/**
	 * Constructeur par défaut de l'entité XSD
	 * 
	 * @param _wsdl
	 *            la description WSDL du WS
	 * @param _entite
	 *            la description de l'entité XSD
	 */
	protected WDWSEntiteXSD(Definitions _wsdl, SchemaComponent _entite)
	{
		// Leaves valeur null, so callers either assign it, as getElement does, or call initValeur.
		super();
		this.wsdl = _wsdl;
		this.entite = _entite;

	}

	/**
	 * Permet de définir une entité de type &lt;element&gt;
	 * 
	 * @param _nomService
	 *            le nom du service
	 * @param _nomEntite
	 *            le nom de l'élément à éditer
	 */
	public WDWSEntiteXSD(String _nomService, String _nomEntite)
	{
		// An empty service name skips the lookup and leaves entite null, so the error below is
		// raised.
		if (!_nomService.equals("")) {
			this.wsdl = WDWSManager.getDocumentWSDL(_nomService);
			this.entite = this.wsdl.findValue(_nomEntite);
		}
		if (this.entite == null) {
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(MESSAGES[4], _nomEntite)});
		}
		// Builds the default value from the type node once entite is known.
		initValeur();
	}

	private WDWSEntiteXSD createChildEntite(Element2 _child)
	{
		// Used by getElement only for repeated children whose parent value is a list; this object
		// is passed as the parent.
		return new XsdElementList(this, this.wsdl, _child, _child);
	}

	/**
	 * Permet d'obtenir une copie clone de la valeur de la variable.
	 * 
	 * @return un élément clone de la valeur de la variable.
	 */
	private XmlNode copyValeur()
	{
		// Needs valeur to be non-null; getClone and setValeur use this to hand over the result of
		// copy() rather than this object's own node.
		XmlNode result = this.valeur.copy();

		return result;
	}

	/**
	 * Initialise la valeur de la variable.
	 * 
	 */
	final void initValeur()
	{
		// Debug check that no value is being replaced; XsdChangeAction resets and nulls valeur
		// before calling this.
		DebugLog.logWithFlag(this.valeur == null, MESSAGES[8]);
		this.valeur = this.entite.getTypeNode().getWdType();
	}

	/**
	 * Retourne le nom de l'entité XSD.
	 * 
	 * @return le nom de l'entité XSD.
	 */
	private final String getNomEntite()
	{
		return this.entite.getNameString();
	}

	XmlNode getValeurXSD()
	{
		// Returns the node itself, which setValeur walks through child by child when descending.
		return this.valeur;
	}

	void setValeurXSD(XmlNode _valeur)
	{
		this.valeur = _valeur;
	}

	final TypeNode getDefinition()
	{
		return this.entite.getTypeNode();
	}

	final void markInitialized(boolean _state)
	{
		this.initialized = true;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Implémentation de l'interface {@link fr.pcsoft.wdjava.framework.ihm.binding.FichierBinder FichierBinder}.
	 */
	@Override
	public void binderFichier(ItemLookup _resolver, boolean withUnboundRecord)
	{
		// Does nothing when there is no value.
		if (this.valeur != null)
		{
			// For a list value each child is matched to a file item of the same name; children
			// with no matching item are skipped.
			if (this.valeur instanceof NodeList2) {
				int c = ((NodeList2) this.valeur).getPropertyCount();
				for (int i = 0; i < c; i++) {
					XmlNode child = ((NodeList2) this.valeur).getChild(i);
					ItemDefinition subElement = _resolver.getGroupByName(child.getName());
					if (subElement != null) {
						// withUnboundRecord true copies the item's value into the XML child; false
						// copies the child's value into the item.
						if (withUnboundRecord) {
							child.setWdValue(((WDObjet) subElement).getValeur());
						} else {
							((WDObjet) subElement).setValeur(child.getWdValue());
						}
					}
				}
			} else {
				// A simple value is matched by its own node name.
				ItemDefinition subElement = _resolver.getGroupByName(this.valeur.getName());
				if (subElement != null) {
					if (withUnboundRecord) {
						this.valeur.setWdValue(((WDObjet) subElement).getValeur());
					} else {
						((WDObjet) subElement).setValeur(this.valeur.getWdValue());
					}
				}
			}

		}
	}

	@Override
	protected int getTypeCode()
	{
		return 2009;
	}

	/**
	 * Permet de valider si la variable XSD est initialisée.
	 * 
	 * @return <code>true</code> si la varaible est initialisé.
	 */
	final boolean isInitialized()
	{
		// Set only through markInitialized.
		return this.initialized;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Implémentation de la classe {@link CompositeObject CompositeObject}
	 */
	@Override
	public WDObjet get(int _rang)
	{
		// Positional access is not supported: every call raises an error naming the entity and
		// returns null.
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(MESSAGES[9], getNomEntite())});
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Implémentation de la classe {@link CompositeObject CompositeObject}
	 */
	@Override
	public WDObjet get(WDObjet _nomItem)
	{
		// Numeric keys go to get(int), which raises an error, so only lookups by name can succeed.
		return _nomItem.isNumerique() ? get(_nomItem.getInt()) : get(_nomItem.getString());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDObjet getClone()
	{
		WDWSEntiteXSD copy = (WDWSEntiteXSD) super.getClone();
		// Replaces the clone's value with the result of copyValeur.
		copy.valeur = copyValeur();
		return copy;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDObjet getElement(String _nomElement)
	{
		// A live cached child is returned as is; a collected reference is removed and the child is
		// rebuilt below.
		if (this.elementCache != null) {
			SoftReference<WDWSEntiteXSD> r = this.elementCache.get(_nomElement);
			if (r != null) {
				WDWSEntiteXSD result = r.get();
				if (result != null) {
					return result;
				} else {
					this.elementCache.remove(_nomElement);
				}
			}
		}

		TypeNode typenode = this.getDefinition();

		// Only complex types have named children; a simple type answers just the name held in
		// MESSAGES[0], with its own value.
		if (typenode instanceof ComplexElement) {
			ComplexElement ce = (ComplexElement) typenode;
			Element2 child = ce.findElement(_nomElement);
			if (child != null) {
				// Créer l'enfant
				WDWSEntiteXSD xsd;
				// Example: maxOccurs 3 or -1 with a list value gives an XsdElementList; maxOccurs
				// 1, or a parent value that is not a list, gives a plain wrapper.
				if (child.getMaxOccurs() > 1 || child.getMaxOccurs() == -1) {
					if (this.valeur instanceof NodeList2) {
						xsd = createChildEntite(child);
					} else {
						xsd = new WDWSEntiteXSD(this.wsdl, child);
					}
				} else {
					xsd = new WDWSEntiteXSD(this.wsdl, child);
				}

				// The child's value is the node that findChildByName returns from this value;
				// without a list value this is logged and the child gets its own default value
				// from initValeur.
				if (this.valeur != null && this.valeur instanceof NodeList2) {
					xsd.valeur = ((NodeList2) this.valeur).findChildByName(_nomElement);
				} else {
					DebugLog.logError(MESSAGES[1]);
					xsd.initValeur();
				}

				// The cache map is created on the first child built.
				if (this.elementCache == null) {
					this.elementCache = new WeakHashMap<String, SoftReference<WDWSEntiteXSD>>();
				}
				this.elementCache.put(_nomElement, new SoftReference<WDWSEntiteXSD>(xsd));
				return xsd;
			}
		} else {
			if (_nomElement.equals(MESSAGES[0])) {
				return getValeur();
			}
		}

		// Names missing from the complex type, or not matching for a simple type, end here with an
		// error and a null result.
		WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(MESSAGES[2], _nomElement)});
		return null;
	}

	/**
	 * Retourne la description de l'élément XML associé à la variable
	 * 
	 * @return la description de la structure de l'élément node.
	 */
	public SchemaComponent getEntiteXSD()
	{
		return this.entite;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNomType()
	{
		return WDMSG.getFormattedMessage(MESSAGES[3]);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDEntier getOccurrence()
	{
		return new WDEntier(1);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDObjet getProp(EWDPropriete _nPropriete)
	{
		WDObjet result = null;

		switch (_nPropriete) {
			// Existe always reads true for this wrapper; every other property is handled by
			// CompositeObject.
			case PROP_EXISTE : {
				result = new WDBooleen(true);
				break;
			}
			default : {
				result = super.getProp(_nPropriete);
			}
		}

		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EWDPropriete[] getTabProprieteDINO()
	{
		return TAB_PROP_XSD_ENTITE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDChaine getType()
	{
		return new WDChaine(getNomEntite());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDObjet getValeur()
	{
		// A null node or a null converted value both give an empty WDChaine, so callers never
		// receive null.
		WDObjet result = this.valeur != null ? this.valeur.getWdValue() : null;
		return result != null ? result : new WDChaine();
	}

	@Override
	protected boolean isEvaluable()
	{
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void razVariable()
	{
		// RAS
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void release()
	{
		// Drops every reference and resets the node; methods reading entite or valeur depend on
		// them, so this is the last call on the object.
		this.wsdl = null;
		this.entite = null;
		if (this.valeur != null) {
			this.valeur.reset();
			this.valeur = null;
		}
		if (this.elementCache != null) {
			this.elementCache.clear();
			this.elementCache = null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProp(EWDPropriete _pType, WDObjet _valeurProp)
	{
		// Existe, Occurrence and Type are read-only here; Valeur and the rest go to
		// CompositeObject.
		switch (_pType) {
			case PROP_EXISTE :
			case PROP_OCCURRENCE :
			case PROP_TYPE : {
				// Les propriétés "Existe", "Occurrence" et "Type" sont en lecture seule
				WDErreurManager.throwMessage(WDMSG.formatMessageAlt(MESSAGES[10], _pType.getNom()));
				break;
			}
			default : {
				super.setProp(_pType, _valeurProp);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValeur(WDObjet _valeur)
	{
		// Children built for the old value are discarded so that getElement rebuilds them against
		// the new one.
		if (this.elementCache != null) {
			this.elementCache.clear();
		}

		WDWSEntiteXSD inXSD = _valeur.checkType(WDWSEntiteXSD.class);

		if (inXSD != null) {
			// Only wrappers of the same Definitions instance can be assigned; a different instance
			// is reported as incompatible.
			boolean compatible = inXSD.wsdl == this.wsdl;

			if (compatible) {
				// Si même structure => OK !
				TypeNode tn1 = inXSD.getDefinition();
				TypeNode tn2 = getDefinition();
				// Matching types copy the whole source value into this node.
				compatible = tn1.matches(tn2);
				if (compatible) {
					this.valeur.setValue(inXSD.copyValeur());
					return;
				} else {
					// An initialized source whose type does not match is searched downward; an
					// uninitialized one is reported as incompatible.
					if (inXSD.isInitialized()) {
						SchemaComponent entiteXSD = inXSD.getEntiteXSD();
						XmlNode valeurXSD = inXSD.getValeurXSD();
						// Descend dans les éléments à occurrence unique jusqu'à trouver un type compatible
						while (true) {

							// Each step needs exactly one item and a list value, then moves to
							// child 0 and retests its type. Example: a source whose only child has
							// this wrapper's type matches after one step, while a level with two
							// items stops the search.
							if (entiteXSD.getItemCount() == 1 && valeurXSD instanceof NodeList2) {
								valeurXSD = ((NodeList2) valeurXSD).getChild(0);
								entiteXSD = entiteXSD.getElement(0);
								tn1 = entiteXSD.getTypeNode();
								if (tn1.matches(tn2)) {
									this.valeur.setValue(valeurXSD.copy());
									return;
								}
							} else {
								compatible = false;
								break;
							}
						}

					} else {
						compatible = false;
					}
				}
			}

			// Raises an error naming both entities.
			if (!compatible) {
				WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage2(MESSAGES[7], inXSD.getNomEntite(),
						getNomEntite())});
			}

			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessageAlt(MESSAGES[6], getNomEntite())});
		} else {
			// Debug check on whether the current value is a SoapValue.
			DebugLog.logWithFlag(this.valeur instanceof SoapValue, MESSAGES[5]);

			ICollection collectionValue = _valeur.checkType(ICollection.class);
			// Collections go to applyValue only when this object is a WSEntiteXSDBase; every other
			// value is set on the node directly.
			if (collectionValue != null && this instanceof WSEntiteXSDBase) {
				((WSEntiteXSDBase) this).applyValue(collectionValue);
			} else {
				this.valeur.setWdValue(_valeur);
			}
		}
	}

	/**
	 * Décode une chaîne masquée par un XOR à clé tournante.
	 */
	private static String decode(char[] chars)
	{
		// Each character is XORed with one of five keys chosen by its position modulo 5; position
		// 7, for example, uses the case 2 key, 37.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
				case 0 :
					key = 40;
					break;
				case 1 :
					key = 127;
					break;
				case 2 :
					key = 37;
					break;
				case 3 :
					key = 126;
					break;
				default :
					key = 86;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		// The result is interned, so equal texts share one String instance.
		return new String(chars).intern();
	}

	private static char[] toChars(String s)
	{
		// A one-character string is XORed with 0x56 first and then XORed again by decode with its
		// position 0 key; empty and longer strings pass unchanged.
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x56;
		}
		return chars;
	}
}
