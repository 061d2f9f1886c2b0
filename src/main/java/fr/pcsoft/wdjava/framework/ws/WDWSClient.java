/*
 * Calls SOAP operations described by a WSDL document and exposes address, user, password and port
 * as runtime properties. The constructor loads the WSDL and selects a service and its first port,
 * and setPort can switch to another port. invoquerMethode finds the bound operation by name and
 * argument count, maps each runtime argument onto the operation's input parts, sends the request
 * over HTTP and converts the response back into a runtime value through readResponse. Header
 * elements received in a response are kept in a map shared across calls and attached to later
 * requests whose input message matches, until razVariable or release drops them.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.poo.WDObjetPOO;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.log.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.ws.schema.AnyType;
import fr.pcsoft.wdjava.framework.ws.schema.ComplexElement;
import fr.pcsoft.wdjava.framework.ws.schema.Element2;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;
import fr.pcsoft.wdjava.framework.ws.schema.TypeNode;
import fr.pcsoft.wdjava.framework.ws.soap.HttpSoapTransport;
import fr.pcsoft.wdjava.framework.ws.soap.NodeList2;
import fr.pcsoft.wdjava.framework.ws.soap.SoapRequest;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.ws.wsdl.Definitions;
import fr.pcsoft.wdjava.framework.ws.wsdl.Operation;
import fr.pcsoft.wdjava.framework.ws.wsdl.Part;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsElementRef;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsItemList;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsMessage;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsNamedType;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsOperation;
import fr.pcsoft.wdjava.framework.ws.wsdl.WsPartTable;
import fr.pcsoft.wdjava.framework.xml.QualifiedName;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.ServiceConnection;
import org.kxml2.kdom.Element;

public class WDWSClient extends WDObjetPOO
{
	/**
	 * Messages passed to WDMSG, built once at class load; each call site uses a fixed index into
	 * this table.
	 */
	private static final String[] stringTable;

	static
	{
		// Each entry goes through toCharBuffer and then decodeString, so the table is filled
		// before any constructor or error path reads it.
		stringTable = new String[] {decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")),
				decodeString(toCharBuffer("")) };
	}

	@Override
	protected int getTypeId()
	{
		return 2008;
	}

	/**
	 * Returned by getTabProprieteDINO; getProp and setProp handle PROP_ADRESSE and PROP_PORT
	 * themselves and pass the other properties to the superclass.
	 */
	public static final EWDPropriete[] TAB_PROP_WS_CLIENT = new EWDPropriete[] { EWDPropriete.PROP_ADRESSE,
			EWDPropriete.PROP_UTILISATEUR, EWDPropriete.PROP_MOTDEPASSE, EWDPropriete.PROP_PORT };

	private Definitions wsdlDocument  = null;
	/**
	 * Service chosen by setServiceWS; setPort looks up ports among its items by name.
	 */
	private WsItemList service        = null;
	/**
	 * Selected port: findOperation searches its binding, and its location is the endpoint whenever
	 * address is null or empty.
	 */
	private Part       port           = null;
	/**
	 * Endpoint override set through PROP_ADRESSE; null or an empty string falls back to the port's
	 * location.
	 */
	private String     address        = null;
	private String     userName       = null;
	/**
	 * userName and password are passed to each SoapRequest that invoquerMethode builds.
	 */
	private String     password       = null;

	/**
	 * Headers kept from responses, keyed by qualified name; created lazily by collectHeaderIn,
	 * read by attachHeaderOut, and cleared and nulled by razVariable and release.
	 */
	private HashMap<QualifiedName, Element> headerElements = null;

	public WDWSClient(String docWSDL, String nomService)
	{
		super();
		// An empty service name raises an error before the WSDL document is loaded.
		if (nomService.equals(""))
			WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(stringTable[0]) });
		wsdlDocument = WDWSManager.getDocumentWSDL(docWSDL);
		// Must come after wsdlDocument is set, because setServiceWS looks the service up in it.
		setServiceWS(nomService);
	}

	/**
	 * Retourne le document WSDL.
	 */
	public final Definitions getDocumentWSDL()
	{
		return wsdlDocument;
	}

	@Override
	public WDObjet getMotDePasse()
	{
		return new WDChaine(password);
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getFormattedMessage(stringTable[7]);
	}

	/**
	 * Retourne le port du service web utilisé.
	 */
	public final WDChaine getPort()
	{
		// With no port selected, an empty string is returned.
		return new WDChaine(port != null ? port.getName() : "");
	}

	private final WDChaine getAddress()
	{
		return new WDChaine(address);
	}

	private final void setAddress(String newAddress)
	{
		address = newAddress;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		WDObjet ret;
		switch (prop)
		{
			case PROP_ADRESSE :
				ret = getAddress();
				break;
			case PROP_PORT :
				ret = getPort();
				break;
			default :
				ret = super.getProp(prop);
				break;
		}
		return ret;
	}

	@Override
	public EWDPropriete[] getTabProprieteDINO()
	{
		return TAB_PROP_WS_CLIENT;
	}

	@Override
	public WDChaine getUtilisateur()
	{
		return new WDChaine(userName);
	}

	@Override
	public WDObjet getValeur()
	{
		// The client cannot be read as a plain value; the error names the type through getNomType.
		WDErreurManager.throwMessages(new String[] { WDMSG.formatMessageAlt(stringTable[6], getNomType()) });
		return null;
	}

	@Override
	public WDObjet invoquerMethode(String opName, WDObjet... params)
	{
		// The address property wins over the port's location; an empty string counts as unset for
		// both.
		String location = address;
		if ((location == null) || (location.equals("")))
			location = port.getLocation();
		if ((location == null) || (location.equals("")))
			WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(stringTable[8]) });

		HttpSoapTransport transport = null;
		WDObjet retour = null;
		try
		{
			// Recherche de l'opération de la méthode appelée
			WsOperation oper = findOperation(opName, params != null ? params.length : 0);
			SoapRequest request = new SoapRequest(oper, userName, password);
			WsPartTable inParts = oper.getService().getSignature();
			int nb = inParts.getCount();
			// The argument index is kept apart from the part index i, because wildcard parts take
			// no argument and list parts may take several.
			int idxParam = 0;
			for (int i = 0; i < nb; i++)
			{
				DebugLog.logWithFlag(params != null, stringTable[11]);
				TypeNode item = inParts.getItem(i);
				PropertyInfo pInfo = new PropertyInfo();
				pInfo.setName(inParts.getName(i));
				// Si on n'a pas besoin de traiter la valeur alors on ne précise rien
				// et on l'envoie telle quelle...
				if (!item.isWildcard())
				{
					// Once the arguments run out, the loop stops and the remaining parts are left
					// out of the body.
					if (idxParam >= params.length)
						break;
					// idxNext ends up one past the last argument this part consumed.
					int idxNext = idxParam + 1;
					WDObjet param = params[idxParam];
					XmlNode propertyDINO;
					if (item.isSimple())
					{
						propertyDINO = item.getWdType();
						propertyDINO.setWdValue(param);
					}
					else
					{
						// On va regarder si c'est bien un WSEntité XSD
						WDWSEntiteXSD entityRef = param.checkType(WDWSEntiteXSD.class);
						// A schema entity argument is placed as a whole instead of being converted
						// value by value.
						if (entityRef != null)
						{
							boolean findOK = false;
							// Alors il suffit de vérifier si le type matche
							if (entityRef.getDefinition().getName().equals(item.getName()))
							{
								propertyDINO = entityRef.getValeurXSD();
								findOK = true;
							}
							else
							{
								// Recherche de l'entité dans les types imbriqués à un seul élément
								propertyDINO = item.getWdType();
								// The expected type is unwrapped one level at a time through
								// complex elements that have exactly one child. For a part
								// wrapping a single element of the entity's type, the entity value
								// replaces child 0 of the wrapper node.
								TypeNode type = item;
								while ((type instanceof ComplexElement) && (((ComplexElement) type).getItemCount() == 1))
								{
									type = ((ComplexElement) type).getElement(0).getTypeNode();
									if (type.matches(entityRef.getDefinition()))
									{
										((NodeList2) propertyDINO).setChildAt(entityRef.getValeurXSD(), 0);
										findOK = true;
										break;
									}
									// On recommence avec le suivant...
									propertyDINO = ((NodeList2) propertyDINO).getChild(0);
								}
							}
							// Si on n'a pas trouvé, l'entité ne correspond pas au type attendu
							if (!findOK)
								throw new WSException(WDMSG.formatMessage2(stringTable[10], entityRef.getEntiteXSD().getNameString(), item.getNameString()));
						}
						else
						{
							// A plain value goes into the part's own node; a list node with more
							// than one child spreads consecutive arguments over its children.
							propertyDINO = item.getWdType();
							// Traitement des listes à plusieurs valeurs :
							// chaque élément de la liste prend le paramètre suivant
							if ((propertyDINO instanceof NodeList2) && (((NodeList2) propertyDINO).getPropertyCount() > 1))
							{
								NodeList2 children = (NodeList2) propertyDINO;
								int nbChild = children.getPropertyCount();
								WDObjet valueToSet = param;
								// Example with arguments [a,b,c] and three children: child 0 gets
								// a, child 1 gets params[1]=b, child 2 moves idxNext to 2 and gets
								// c. The increment after the loop then leaves idxNext at 3.
								for (int iChild = 0; iChild < nbChild; iChild++)
								{
									if (iChild >= 1)
									{
										if (iChild != 1)
										{
											idxNext++;
											if (idxNext >= params.length)
												break;
										}
										valueToSet = params[idxNext];
									}
									// A missing child, an exhausted argument list or a non-leaf
									// child logs an error and stops filling; the children already
									// set are kept.
									XmlNode subNode = children.getChild(iChild);
									if ((subNode == null) || (idxNext >= params.length) || !subNode.isLeaf())
									{
										DebugLog.logError(stringTable[9]);
										break;
									}
									subNode.setWdValue(valueToSet);
								}
								idxNext++;
							}
							else
							{
								propertyDINO.setWdValue(param);
							}
						}
					}
					// The next part starts from the argument after those this part consumed.
					idxParam = idxNext;

					pInfo.setType(propertyDINO.getType());
					pInfo.setValue(propertyDINO.getValue());
					String ns = propertyDINO.getNamespace();
					// An element without a namespace uses the namespace of the service's port type
					// container.
					if (ByteUtils.isEmpty(ns))
					{
						// Si l'élément ne précise pas de namespace alors on utilise celui du service pour
						// réaliser l'appel...
						ns = oper.getService().getPortType().getContainer().getNamespace();
					}
					pInfo.setNamespace(ns);
				}
				// Wildcard parts are added with only their name, with no type, value or namespace.
				request.getBody().addProperty(pInfo);
			}
			transport = new HttpSoapTransport(location);
			// Stored headers are attached after the body is built and before sending, so headers
			// from an earlier response are sent on this call.
			attachHeaderOut(request, oper);
			try
			{
				transport.send(request);
			}
			catch (WSException e)
			{
				// A transport failure is only signalled as non-fatal; headers and the response are
				// still read afterwards.
				WDErreurManager.signalNonFatalWithContext(WDAppelContexte.getContexte(), e.getMessage(), e.getSource());
			}
			// Incoming headers are collected on every call, including after a signalled send
			// failure.
			collectHeaderIn(request.getEnvelope().headerIn, oper);

			retour = readResponse(request, oper.getService());
		}
		catch (WSException e)
		{
			// Errors from findOperation or from an entity that does not match its type end here,
			// and the method returns null.
			WDErreurManager.reportException(e);
		}
		finally
		{
			if (transport != null)
			{
				// The connection is closed whether the call succeeded or not; a failure to close
				// is ignored.
				ServiceConnection conn = transport.getConnection();
				if (conn != null)
				{
					try
					{
						conn.disconnect();
					}
					catch (IOException ignore)
					{
					}
				}
			}
		}
		return retour;
	}

	/**
	 * Lecture du résultat en faisant le maximum pour retransformer les informations dans leur type d'origine.
	 * 
	 * @param request
	 * @param operation
	 */
	private final WDObjet readResponse(SoapRequest request, Operation operation)
	{
		// On va transformer en fonction de ce qu'on a...
		WDObjet retour = null;
		SoapSerializationEnvelope env = request.getEnvelope();
		Object objRet = null;
		try
		{
			// A SOAP fault is signalled as non-fatal and leaves objRet null, so the result is
			// still built, only without data.
			objRet = request.getEnvelope().getResponse();
		}
		catch (SoapFault e)
		{
			// On traite l'erreur et c'est tout...
			objRet = null;
			WDErreurManager.signalNonFatalWithContext(WDAppelContexte.getContexte(), WDMSG.formatMessageAlt(stringTable[3], e.getMessage()), "");
		}
		Object entityObject = operation.getFirstValue();
		// The operation's first output value decides the conversion: the any-type singleton gives
		// a void result carrying the operation name.
		if (entityObject == AnyType.SINGLETON)
		{
			// C'est le type Void
			retour = new WDVoid(operation.getName());
		}
		else if (entityObject instanceof SchemaComponent)
		{
			XmlNode dinoProp = ((SchemaComponent) entityObject).getTypeNode().getWdType();
			WDWSEntiteXSD entiteRetour = new WDWSEntiteXSD(operation.getDefinition(), (SchemaComponent) entityObject);
			retour = entiteRetour;
			if (objRet != null)
			{
				// The entity is filled from the whole incoming body rather than from getResponse's
				// result, and is marked initialized only when a response was read.
				dinoProp.setValue(env.bodyIn);
				entiteRetour.markInitialized(true);
			}
			entiteRetour.setValeurXSD(dinoProp);
		}
		else if (entityObject instanceof TypeNode)
		{
			XmlNode dinoProp = ((TypeNode) entityObject).getWdType();
			if (objRet != null)
			{
				dinoProp.setValue(objRet);
			}
			retour = dinoProp.getWdValue();
			DebugLog.logWithFlag(retour != null, stringTable[5]);
			// A response that does not convert to a value yields an empty string instead of null.
			if (retour == null)
			{
				retour = new WDChaine();
			}
		}
		else
		{
			// Any other kind of output description yields an empty string after logging an error.
			DebugLog.logError(stringTable[4]);
			retour = new WDChaine();
		}

		return retour;
	}

	/**
	 * Returns the first binding operation whose name matches, ignoring case, and whose input fits
	 * countParam. Otherwise it throws.
	 */
	private final WsOperation findOperation(String methodName, int countParam) throws WSException
	{
		WsOperation ret = null;
		if ((port != null) && (port.getBinding() != null))
		{
			// Recherche de l'opération par son nom et son nombre de paramètres
			Iterator<WsOperation> iterOper = port.getBinding().getOperations();
			if (iterOper != null)
			{
				while (iterOper.hasNext())
				{
					// ret keeps the last operation visited, so it stays non-null once any
					// operation has been iterated.
					ret = iterOper.next();
					if (ret.getOperationName().equalsIgnoreCase(methodName))
					{
						if (ret.getService() != null)
						{
							boolean findOK = false;
							// Deux cas de figure :
							// - une entity XSD correpondant à l'opération ;
							// - ou la clef se réfère direct aux paramètres...
							WsPartTable inputParts = ret.getService().getSignature();

							// An operation with no input parts, or with a single wildcard part, is
							// accepted for any argument count.
							if (inputParts.getCount() == 0)
							{
								findOK = true;
							}
							else if ((inputParts.getCount() == 1) && (inputParts.getItem(0).isWildcard()))
							{
								findOK = true;
							}
							else if (inputParts.getCount() == countParam)
							{
								// Dans ce cas, l'entité est passée comme paramètre de l'opération...
								findOK = true;
							}
							else
							{
								// On va regarder si on a un élément complexe non résolu
								// dont les éléments simples correspondent aux paramètres
								if ((inputParts.getCount() == 1))
								{
									TypeNode partItem = inputParts.getItem(0);
									if (partItem != null)
									{
										if (partItem instanceof ComplexElement)
										{
											ComplexElement complex = (ComplexElement) partItem;
											int nbItem = complex.getItemCount();
											if (nbItem == countParam)
											{
												// Example: one unresolved complex part with two
												// required simple children matches a call with two
												// arguments. An optional or complex child ends the
												// scan early, so idx stays below nbItem and the
												// operation is rejected.
												if (!complex.isResolved())
												{
													int idx = 0;
													for (; idx < nbItem; idx++)
													{
														Element2 sub = complex.getElement(idx);
														if ((sub == null) || (sub.getMinOccurs() != 1) || (!sub.getTypeNode().isSimple()))
															break;

													}
													findOK = (idx == nbItem);
												}
											}
										}
									}
								}
							}

							if (findOK)
								return ret;
						}
					}
				}
			}
		}
		// Reached with ret null only when the port, binding or operation iterator is missing or
		// empty. Otherwise, for example calling "Add" with 3 arguments where no "Add" accepts 3,
		// the name-and-count message is thrown.
		if (ret == null)
			throw new WSException(WDMSG.formatMessageAlt(stringTable[1], methodName));

		throw new WSException(WDMSG.formatMessage2(stringTable[2], methodName, String.valueOf(countParam)));
	}

	/**
	 * Collecte les éléments pour le header dans une map en fonction du Out.
	 * 
	 * @param headerIn
	 * @param oper
	 */
	private final void collectHeaderIn(Element[] headerIn, WsOperation oper)
	{
		// Only received headers whose qualified name equals the output message's XML node are
		// kept.
		int size = headerIn != null ? headerIn.length : 0;
		if (size > 0)
		{
			WsElementRef elementRef = oper.getOutput();
			if (elementRef != null)
			{
				WsMessage out = elementRef.getMessage();
				if (out != null)
				{
					for (int i = 0; i < size; i++)
					{
						Element item = headerIn[i];
						if (item != null)
						{
							QualifiedName elemName = new QualifiedName(item.getNamespace(), item.getName());
							// On va le coller si le type correspond...
							if (out.getXmlNode().equals(elemName))
							{
								if (headerElements == null)
								{
									headerElements = new HashMap<QualifiedName, Element>();
								}
								// A later header with the same qualified name replaces the earlier
								// one.
								headerElements.put(elemName, item);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Attache le header avec le contenu préparé en fonction du Input On va ajouter à la liste des headers si elle existe déjà....
	 * 
	 * @param request
	 * @param oper
	 */
	private final void attachHeaderOut(SoapRequest request, WsOperation oper)
	{
		// On prend le bon élément en fonction de l'opération...
		if (headerElements != null)
		{
			WsNamedType inputParam = oper.getInput();
			if (inputParam != null)
			{
				WsMessage inMessage = inputParam.getMessage();
				if (inMessage != null)
				{
					// The stored header is chosen by the input message's XML node, so it is sent
					// only to operations whose input names that same element.
					Element element = headerElements.get(inMessage.getXmlNode());
					if (element != null)
					{
						Element[] currentHeader = request.getEnvelope().headerOut;
						if (currentHeader == null)
						{
							request.getEnvelope().headerOut = new Element[] { element };
						}
						else
						{
							// On étend et on ajoute l'élément
							Element[] dest = new Element[currentHeader.length + 1];
							// Existing outgoing headers are kept, and the stored element is
							// appended after them.
							System.arraycopy(currentHeader, 0, dest, 0, currentHeader.length);
							dest[dest.length - 1] = element;
							request.getEnvelope().headerOut = dest;
						}
					}
				}
			}
		}
	}

	@Override
	protected boolean isEvaluable()
	{
		return false;
	}

	@Override
	public void razVariable()
	{
		if (headerElements != null)
		{
			// Only the stored headers are reset; the WSDL, service, port and credentials stay as
			// they are.
			headerElements.clear();
			headerElements = null;
		}
	}

	@Override
	public void release()
	{
		// Address, user and password are not cleared here.
		wsdlDocument = null;
		service = null;
		port = null;
		if (headerElements != null)
		{
			headerElements.clear();
			headerElements = null;
		}
	}

	@Override
	public void setMotDePasse(WDObjet mdp)
	{
		password = mdp.getString();
	}

	public final void setPort(String nomPort)
	{
		Part newPort = null;
		// Without a service, or with an unknown port name, an error is raised and the current port
		// is kept.
		if (service != null)
			newPort = service.findItem(nomPort);
		if (newPort != null)
		{
			port = newPort;
		}
		else
		{
			WDErreurManager.throwMessages(new String[] { WDMSG.formatMessageAlt(stringTable[12], nomPort) });
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet param)
	{
		switch (prop)
		{
			case PROP_ADRESSE :
				setAddress(param.getString());
				break;
			case PROP_PORT :
				setPort(param.getString());
				break;
			default :
				super.setProp(prop, param);
				break;
		}
	}

	public final void setServiceWS(String nomService)
	{
		// on a besoin du document WSDL pour trouver le webservices....
		// Si jamais le service est déjà associé on regarde si le nom est le même...
		// Si c'est le cas on ne change pas le service, le port ou autre.
		if ((service == null) || (!service.getXmlNode().getLocalName().equals(nomService)))
		{
			// The lookup runs only when no service is set or the name differs from the current
			// service's local name, so setting the same name again keeps the chosen port.
			service = wsdlDocument.findService(nomService);
			if (service == null)
				WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(stringTable[13]) });
			// On prend le premier par défaut
			port = service.getFirstItem();
			// The first port of the service becomes the default, replacing any earlier port.
			if (port == null)
				WDErreurManager.throwMessages(new String[] { WDMSG.getMessage(stringTable[14]) });
		}
	}

	@Override
	public void setUtilisateur(String valueJAVA)
	{
		userName = valueJAVA;
	}

	@Override
	public void setValeur(WDObjet value)
	{
		// Assigning a value to the client is rejected with the same type-named message as
		// getValeur.
		WDErreurManager.throwMessages(new String[] { WDMSG.formatMessageAlt(stringTable[6], getNomType()) });
	}

	private static char[] toCharBuffer(String str)
	{
		char[] buffer = str.toCharArray();
		// A one-character string is XORed with 125 first, and decodeString then XORs it again with
		// the key for index 0.
		if (buffer.length == 1)
			buffer[0] ^= 125;
		return buffer;
	}

	private static String decodeString(char[] buffer)
	{
		int maxIdx = buffer.length;
		int key = 0;
		for (int i = 0; maxIdx > i; i++)
		{
			// The key cycles every five positions, so index 5 uses the same key as index 0.
			switch (i % 5)
			{
				case 0 :
					key = 102;
					break;
				case 1 :
					key = 62;
					break;
				case 2 :
					key = 84;
					break;
				case 3 :
					key = 78;
					break;
				default :
					key = 125;
					break;
			}
			buffer[i] = (char) (buffer[i] ^ key);
		}
		// The result is interned, so equal entries share one String instance.
		return (new String(buffer)).intern();
	}
}
