/*
 * Collection traversal step used with XsdElementList. Before the traversal runs, it checks that
 * the target is an XSD wrapper. When that wrapper describes a different schema component from the
 * list's element type, it is retargeted to the list's WSDL and element type with a fresh default
 * value. Everything else comes from CollectionParcours.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ICollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.parcours.CollectionParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ValueConverter;

class XsdChangeAction extends CollectionParcours
{
	/**
	 * Error text built at class load, formatted with the target's type name and a type label.
	 */
	private final static String MESSAGE_ERROR = decode(toChars(""));

	/**
	 * Supplies the element type and the owning wrapper whose WSDL is used to retarget the target.
	 */
	final XsdElementList list;

	XsdChangeAction(XsdElementList list, ICollection source, WDObjet destination, WDObjet sourcePosition, WDObjet count,
			boolean insertBefore, boolean overwrite)
	{
		super(source, destination, sourcePosition, count, insertBefore, overwrite);
		this.list = list;
	}

	@Override
	protected void prepare()
	{
		super.prepare();

		// A target that is not an XSD wrapper is reported as a type error.
		WDWSEntiteXSD wdxsdCurrentNode = this.target.checkType(WDWSEntiteXSD.class);
		if (wdxsdCurrentNode == null) {
			WDErreurManager.throwMessage(WDMSG.formatMessage2(MESSAGE_ERROR, this.target.getNomType(),
					ValueConverter.getTypeLabel(2005)));
		} else {
			// Entities are compared by reference; the old node is reset and nulled before
			// initValeur, whose debug check expects no value.
			if (wdxsdCurrentNode.entite != this.list.elementType) {
				wdxsdCurrentNode.wsdl = this.list.xsdEntity.wsdl;
				wdxsdCurrentNode.entite = this.list.elementType;
				wdxsdCurrentNode.valeur.reset();
				wdxsdCurrentNode.valeur = null;
				wdxsdCurrentNode.initValeur();
			}
		}
	}

	/**
	 * Décode une chaîne masquée par un XOR à clé tournante.
	 */
	private static String decode(char[] chars)
	{
		// Position-based XOR using this class's own five keys.
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char ch = chars[i];
			int key;
			switch (i % 5) {
				case 0 :
					key = 33;
					break;
				case 1 :
					key = 100;
					break;
				case 2 :
					key = 46;
					break;
				case 3 :
					key = 22;
					break;
				default :
					key = 10;
					break;
			}
			chars[i] = (char) (key ^ ch);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		// A one-character string is XORed with 0xa before decode.
		if (chars.length == 1) {
			chars[0] ^= 0xa;
		}
		return chars;
	}
}
