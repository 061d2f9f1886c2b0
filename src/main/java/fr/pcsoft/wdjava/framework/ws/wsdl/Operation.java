/*
 * Models one service operation: its name, kind, input, output and faults. From these it derives
 * the request and response message names and, lazily, the input signature and the first output
 * value. Part types that are not built-in simple types are resolved through the Definitions
 * reached via the owning port type, so setPortType must come before those lookups. reset detaches
 * the port type and resets and drops the input, output and faults.
 */
package fr.pcsoft.wdjava.framework.ws.wsdl;

import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ws.schema.AnyType;
import fr.pcsoft.wdjava.framework.ws.schema.Element2;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;
import fr.pcsoft.wdjava.framework.ws.schema.SimpleType;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe qui représente une opération
 */
public class Operation implements WsNode {
	/**
	 * Each constant is built once at class load by passing its string through toKeyChars and then
	 * xorDecode.
	 */
	private static final String ASSERT_MESSAGE = xorDecode(toKeyChars(""));
	private static final String REQUEST_SUFFIX = xorDecode(toKeyChars(""));
	private static final String RESPONSE_SUFFIX = xorDecode(toKeyChars(""));
	private static final String SOLICIT_SUFFIX = xorDecode(toKeyChars(""));

	/**
	 * Zero-length table shared by every operation whose input has no parts; this one instance is
	 * returned for all of them.
	 */
	private static final WsPartTable EMPTY_SIGNATURE = new WsPartTable(0);


	private WsPortTable portType = null;
	private String name = "";
	private WsOperationType type = WsOperationType.NONE;
	private boolean placeholder = false;
	private Input input = null;
	private Output output = null;
	private LinkedList<Fault> faults = null;
	private String soapAction = null;
	private boolean oneWay = false;

	
	private WsPartTable cachedSignature = null;
	private Object cachedValue = null;

	/**
	 * A null name is stored as an empty string so the name builders below can concatenate it.
	 */
	public Operation(String name) {
		this.name = name != null ? name : "";
	}



	/**
	 * xor
	 *
	 * @param chars
	 *            char[]
	 * @return String
	 */
	private static String xorDecode(char[] chars) {
		// Each character is XORed in place with a key picked by its index modulo 5, so index 7
		// uses the same key as index 2; the result is interned.
		int i = 0;
		for (int len = chars.length; len > i; i++) {
			char c = chars[i];
			char k;
			switch (i % 5) {
				case 0:
					k = 'S';
					break;
				case 1:
					k = 'c';
					break;
				case 2:
					k = 'p';
					break;
				case 3:
					k = 'u';
					break;
				case 4:
				default:
					k = 'K';
			}
			chars[i] = (char) (c ^ k);
		}

		return new String(chars).intern();
	}

	/**
	 * toKeyChars
	 *
	 * @param s
	 *            String
	 * @return char[]
	 */
	private static char[] toKeyChars(String s) {
		char[] chars = s.toCharArray();
		// Only a one-character input gets this extra XOR with 75 before xorDecode; longer or empty
		// inputs pass through unchanged.
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 75);
		}

		return chars;
	}

	/**
	 *
	 * @see WsNode#reset()
	 */
	@Override
	public void reset() {
		portType = null;
		name = null;

		if (null != input) {
			input.reset();
			input = null;
		}
		if (null != output) {
			output.reset();
			output = null;
		}
		if (null != faults) {
			for (Fault fault : faults) {
				fault.reset();
			}
			faults.clear();
			faults = null;
		}
	}

	

	final void setPortType(WsPortTable portType) {
		this.portType = portType;
	}



	final void setInput(Input input) {
		this.input = input;
	}

	final void setOutput(Output output) {
		this.output = output;
	}

	
	final void setType(WsOperationType type) {
		this.type = type;
	}

	/** Vrai tant que l'opération n'est connue que par une référence de la liaison. */
	final void setPlaceholder(boolean placeholder) {
		this.placeholder = placeholder;
	}

	
	final void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}

	final void setFaults(Collection<Fault> faults) {
		this.faults = new LinkedList<Fault>(faults);
	}

	final void setOneWay(boolean oneWay) {
		this.oneWay = oneWay;
	}

	@Override
	public Definitions getDefinition() {
		return portType != null ? portType.getDefinition() : null;
	}


	


	public final Input getInput() {
		return input;
	}


	/**
	 * Renvoi la sorte de l'opération (ordre de son entrée et de sa sortie).
	 */
	public final WsOperationType getType() {
		return type;
	}

	/**
	 * REQUEST_RESPONSE and SOLICIT_RESPONSE each append their own suffix to the name; every other
	 * kind, NONE included, returns the bare name.
	 */
	final String getRequestName() {
		String result;
		switch (type) {
			case REQUEST_RESPONSE:
				result = name + REQUEST_SUFFIX;
				break;
			case SOLICIT_RESPONSE:
				result = name + SOLICIT_SUFFIX;
				break;
			default:
				result = name;
				break;
		}
		return result;
	}

	final String getResponseName() {
		String result;
		switch (type) {
			case REQUEST_RESPONSE:
			case SOLICIT_RESPONSE:
				result = name + RESPONSE_SUFFIX;
				break;
			default:
				result = name;
				break;
		}
		return result;
	}

	

	/**
	 * Renvoi le type de la première partie de la sortie, ou AnyType si la
	 * sortie n'a pas d'élément. Le résultat est mis en cache.
	 */
	public final Object getFirstValue() {
		Object xVal;
		if (null != cachedValue) {
			xVal = cachedValue;
		} else {
			Output output = getOutput();
			WsMessage xElement;
			// Only the first output part is examined; with no output, no element or zero parts the
			// result is AnyType.SINGLETON.
			if (null != output && null != (xElement = output.getElement()) && xElement.getPartCount() > 0) {
				QualifiedName xClientInParam = xElement.getPart(0).getXml();
				// Built-in simple type names are resolved directly without consulting the schemas;
				// any other name goes through Definitions.findValue, which needs the port type
				// set.
				if (SimpleType.isStringName(xClientInParam)) {
					xVal = SimpleType.forName(xClientInParam.getLocalName());
				} else {
					xVal = getDefinition().findValue(xClientInParam);
					DebugLog.logWithFlag((null != xVal), ASSERT_MESSAGE);
				}
				// If findValue returned null, cachedValue stays null and the lookup is repeated on
				// the next call.
				cachedValue = xVal;
			} else {
				cachedValue = AnyType.SINGLETON;
				xVal = cachedValue;
			}
		}
		return xVal;
	}

	/**
	 * Renvoi la sortie de l'opération
	 */
	public final Output getOutput() {
		return output;
	}

	/**
	 * Renvoi la signature d'entrée de l'opération si il y en a une. Dans le
	 * cas contraire la méthode renvoi une instance de la classe PartTable vide.
	 * 
	 * @return
	 */
	public final WsPartTable getSignature() {
		WsPartTable xPartTable;
		if (null != cachedSignature) {
			xPartTable = cachedSignature;
		} else {
			Input input;
			WsMessage xElement;
			// The table is sized to the part count before resolution, so with three parts where
			// the second cannot be resolved, entries 0 and 1 hold the first and third parts and
			// entry 2 stays empty.
			if (null != (input = getInput()) && null != (xElement = input.getElement()) && (xElement.getPartCount() > 0)) {
				this.cachedSignature = new WsPartTable(xElement.getPartCount());
				int index = 0;
				for (Iterator<WsPart> iterator = xElement.getParts(); iterator.hasNext();) {
					WsPart part = iterator.next();
					QualifiedName xClientInParam = part.getXml();
					if (SimpleType.isStringName(xClientInParam)) {
						// index advances only when a part is stored, which keeps the filled
						// entries contiguous.
						cachedSignature.names[index] = part.getName();
						cachedSignature.parts[index++] = SimpleType.forName(xClientInParam.getLocalName());
					} else {
						SchemaComponent xVal = getDefinition().findValue(xClientInParam);
						DebugLog.logWithFlag((null != xVal), ASSERT_MESSAGE);
						if (null != xVal) {
							// An Element2 supplies its own name, otherwise the part's name is
							// kept; the type always comes from the resolved component.
							cachedSignature.names[index] = xVal instanceof Element2 ? xVal.getNameString() : part.getName();
							cachedSignature.parts[index++] = xVal.getTypeNode();
						}
					}
				}
				xPartTable = cachedSignature;
			} else {
				// An absent input, element or part list yields the shared empty table.
				cachedSignature = EMPTY_SIGNATURE;
				xPartTable = cachedSignature;
			}
		}
		return xPartTable;
	}

	/**
	 * Renvoi le nom de l'Opération
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Renvoi le portType auquel appartient l'objet
	 * 
	 * @return PortType
	 */
	public final WsPortTable getPortType() {
		return portType;
	}

	public final boolean isOneWay() {
		return oneWay;
	}

	
}
