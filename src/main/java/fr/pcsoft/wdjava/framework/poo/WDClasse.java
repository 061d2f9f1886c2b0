/*
 * Base for classes whose members are exposed through two hooks a subclass overrides:
 * getMembreByIndex fills a Membre for an index until it returns false, and getMembreByName
 * resolves a normalised lower-case name. parcourirMembres walks the indexed members and runs a
 * Membre subclass's action() on each. Assignment, cloning, reset, size, string conversion, file
 * binding and XML serialisation are all built on that walk. Name lookup, XML reading, and
 * bracketing of methods, constructors and destructors in the call context complete the runtime
 * support.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.WDTypeComplexe;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurException;
import fr.pcsoft.wdjava.framework.hf.ItemLookup;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.serialisation.ContexteXML;
import fr.pcsoft.wdjava.framework.serialisation.DeserialisableXML;
import fr.pcsoft.wdjava.framework.serialisation.SerialiseurXML;
import fr.pcsoft.wdjava.framework.util.ByteUtils;
import fr.pcsoft.wdjava.framework.xml.XmlException;
import fr.pcsoft.wdjava.framework.xml.lecture.LecteurXML;

import java.io.IOException;
import java.lang.reflect.Field;

public abstract class WDClasse extends WDTypeComplexe implements MembersStringConvertible, DeserialisableXML {

	/**
	 * Walks stop at the first index for which this returns false; this default returns false at
	 * index 0, so a class without an override has no members to visit.
	 */
	protected boolean getMembreByIndex(int p_nIndice, Membre p_refResultat) {
		return false;
	}

	/**
	 * Receives a name already lower-cased and normalised by findMembre; getMembre treats a null
	 * result as an unknown member.
	 */
	protected WDObjet getMembreByName(String p_strNomMembre) {
		return null;
	}

	private WDObjet findMembre(String p_strNomMembre) {
		return getMembreByName(ByteUtils.normaliser(p_strNomMembre.toLowerCase()));
	}

	private void parcourirMembres(boolean p_bMembreStaticAutorise, Membre p_refAction) {
		// The same Membre instance is refilled at each index, so action() sees only the current
		// member's name, value and static flag.
		for (int i = 0; getMembreByIndex(i, p_refAction); ++i) {
			// Every caller in this class passes false, so static members are never visited by
			// these walks.
			if (!p_bMembreStaticAutorise && p_refAction.m_bStatique) {
				continue;
			}
			p_refAction.action();
		}
	}

	/**
	 * Follows Class.isInstance, so the result is true for the given class, any of its superclasses
	 * and any interface this object implements.
	 */
	public boolean opInstanceOf(Class p_refClasse) {
		return p_refClasse.isInstance(this);
	}

	/**
	 * Filled by getMembreByIndex and read by action(); subclasses add their own state, such as
	 * targets, buffers or counters, and override action().
	 */
	public static class Membre {
		public WDObjet m_refMembre;
		public String  m_strNomMembre;
		public boolean m_bStatique;

		public Membre() {
			m_strNomMembre = "";
			m_refMembre = null;
			m_bStatique = false;
		}

		protected void action() {

		}
	}

	public WDObjet invoquerMethode(String p_strNomMethode, WDObjet... p_refArgs) {
		return ReflectionUtils.invokeMethod(this, p_strNomMethode, p_refArgs);
	}

	@Override
	public WDObjet getMembre(String p_strNomMembre) {
		WDObjet refResult = findMembre(p_strNomMembre);
		if (refResult == null) {
			// An unknown member reports an error that names this object's type and the requested
			// member.
			WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage2(chaines[7], ReflectionUtils.getObjectTypeName(this), p_strNomMembre)});
		}
		return refResult;
	}

	@Override
	public String getNomType() {
		return ReflectionUtils.getObjectTypeName(this);
	}

	public WDObjet get(String p_strNomMembre) {
		return getMembre(p_strNomMembre);
	}

	@Override
	public int getTypeVar() {
		return 37;
	}

	@Override
	protected boolean isEvaluable() {
		return false;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.WDObjet#getValeur()
	 */
	public WDObjet getValeur() {
		return this;
	}

	@Override
	public void setValeur(WDObjet p_refSource) {
		// The member-by-member copy is used only when the source is a WDClasse with the same type
		// code and the same runtime class name; any other source is either unpacked as a series or
		// rejected.
		WDClasse ref = (WDClasse) p_refSource.checkType(WDClasse.class);
		if (ref == null
		    || ref.getTypeVar() != getTypeVar()
		    || !getClass().getName().equals(ref.getClass().getName())) {
			if (p_refSource.isSerie()) {
				WDObjet[] tabRef = ((WDSerie) p_refSource).getTabValeurs();
				// Series values are assigned by position, and null members are skipped. Values
				// beyond the last member are dropped; for example, three values into a class with
				// two members set both members and ignore the third.
				for (int i = 0, l = tabRef.length; i < l; i++) {
					Membre membre = new Membre();
					if (getMembreByIndex(i, membre)) {
						if (membre.m_refMembre != null) {
							membre.m_refMembre.setValeur(tabRef[i]);
						}
					} else {
						break;
					}
				}
			} else {
				WDErreurManager.throwMessage(WDMSG.getMessage(chaines[6]));
			}
			return;
		}

		// Walks the source's members, not this object's, and MembreAffectation writes each one
		// into the same-named field of this object.
		ref.parcourirMembres(false, new MembreAffectation(this));
	}

	@Override
	public void binderFichier(ItemLookup p_fichier, boolean p_bLecture) {
		parcourirMembres(false, new MembreBinderFichier(this, p_fichier, p_bLecture));
	}

	/**
	 * Passes a null instance to the call context, whereas initExecMethodeClasse passes this object
	 * and its simple class name.
	 */
	protected static void initExecMethodeStatiqueClasse(String p_strNomMethode, String p_strNomClasse) {
		WDAppelContexte.getContexte().initPCodeExecMethodeClasse(p_strNomMethode, null, p_strNomClasse);
	}


	protected void initExecMethodeClasse(String p_strNomMethode) {
		WDAppelContexte.getContexte().initPCodeExecMethodeClasse(p_strNomMethode, this, ReflectionUtils.getSimpleClassName(this.getClass()));
	}

	protected static void finExecMethodeClasse() {
		WDAppelContexte.getContexte().finPCode();
	}


	protected void initExecConstructeurClasse() {
		WDAppelContexte.getContexte().initPCodeExecConstructeurClasse(ReflectionUtils.getObjectTypeName(this), this);
	}

	protected void finExecConstructeurClasse() {
		WDAppelContexte.getContexte().finPCode();
	}


	protected void initExecDestructeurClasse() {
		WDAppelContexte.getContexte().initPCodeExecDestructeurClasse(ReflectionUtils.getObjectTypeName(this), this);
	}

	protected void finExecDestructeurClasse() {
		WDAppelContexte.getContexte().finPCode();
	}

	// Methode cible du destructeur d'une classe WLangage
	protected void destructeur() {

	}

	@Override
	protected void finalize() throws Throwable {
	}

	public void release() {
	}

	@Override
	public int getSizeOf() {
		// The one-element array lets MembreTaille add up a total across action() calls, because
		// the walk itself returns nothing.
		int[] refTaille = new int[1];
		parcourirMembres(false, new MembreTaille(this, refTaille));
		return refTaille[0];
	}

	@Override
	public String membresVersChaine(String p_strSeparateur) {
		StringBuffer buffer = new StringBuffer();
		// The shared counter and buffer carry state across action() calls.
		int[] refCompteur = new int[1];
		parcourirMembres(false, new MembreVersChaine(this, refCompteur, buffer, p_strSeparateur));
		return buffer.toString();
	}

	@Override
	public void chaineVersMembre(String[] p_tabValeurs) {
		// Values fill the indexed members in order, and members beyond the last value are left
		// unchanged. Surplus values are joined without a separator and added to the last member.
		// For example, values a, b, c, d into two members set member0 to a and member1 to b, then
		// member1 receives member1.opPlus("cd").
		int length = p_tabValeurs.length;
		int i = 0;
		Membre membre = null;
		while (i < length) {
			Membre trouve = new Membre();
			if (getMembreByIndex(i, trouve)) {
				membre = trouve;
				// Unlike setValeur, this assumes every indexed member is non-null.
				membre.m_refMembre.setValeur(p_tabValeurs[i]);
				i++;
				continue;
			}
			// This is reached only when the values outnumber the members; with no members at all,
			// nothing is set.
			if (membre != null) {
				// Les valeurs restantes sont concaténées au dernier membre
				StringBuffer buffer = new StringBuffer(p_tabValeurs[i]);
				for (int j = i + 1; j < p_tabValeurs.length; j++) {
					buffer.append(p_tabValeurs[j]);
				}
				membre.m_refMembre.setValeur(membre.m_refMembre.opPlus(buffer.toString()));
			}
			break;
		}
	}

	@Override
	public WDObjet getClone() {
		// The walk then replaces each non-static member of the copy through MembreClone; fields
		// annotated NonClonable keep the value from super.getClone.
		WDObjet refObjetClone = super.getClone();

		// Clonage des membres de la classe
		parcourirMembres(false, new MembreClone(this, refObjetClone));

		return refObjetClone;
	}

	public void razVariable() {
		parcourirMembres(false, new MembreRazVariable(this));
	}

	public WDObjet getElement(String p_strNomElement) {
		return getMembre(p_strNomElement);
	}

	public void serialiser_XML(SerialiseurXML p_refSerialiseurXML) throws IOException	{
		String strNomClasse = ReflectionUtils.getSimpleClassName(getClass());
		// A class name beginning with the chaines[1] prefix is written without it.
		if (strNomClasse.startsWith(chaines[1])) {
			strNomClasse = strNomClasse.substring(chaines[1].length());
		}
		// The opening and closing tags sit one indentation level deeper than the caller, and the
		// members sit one level deeper still.
		p_refSerialiseurXML.incrementerIndentation();
		p_refSerialiseurXML.ecrire(ByteUtils.formater(chaines[2],
		                                            new String[]{strNomClasse,
		                                            p_refSerialiseurXML.getIdentifiant(this, false)}));
		p_refSerialiseurXML.incrementerIndentation();
		// action() cannot throw a checked IOException, so MembreSerialisation stores it here. It
		// is rethrown after the walk, which skips the closing tag and leaves the indentation
		// raised.
		final IOException[] refError = new IOException[1];

		parcourirMembres(false,new MembreSerialisation(this,p_refSerialiseurXML,refError));
		
		if(refError[0]!=null) {
			throw refError[0];
		}
		p_refSerialiseurXML.decrementerIndentation();
		p_refSerialiseurXML.ecrire(ByteUtils.formater(chaines[0],new String[]{strNomClasse}));
		p_refSerialiseurXML.decrementerIndentation();
	}

	public void deserialiser_XML(ContexteXML p_refContexteXML,LecteurXML p_refDeserialiseurXML)
		throws WDErreurException {
		String strNomType = ReflectionUtils.getObjectTypeName(this);
		try	{
			// The current element must carry this object's type name; otherwise deserialisation is
			// refused.
			if (!p_refDeserialiseurXML.getNomElement().equals(strNomType))
			{
				throw new WDErreurException(WDMSG.getMessage(chaines[4]));
			}
			if (p_refDeserialiseurXML.allerPremierFils()) {
				do	{
					WDObjet refObjet;
					String strNomElement;
					// Only node type 1 is handled; all other node types are skipped.
					switch (p_refDeserialiseurXML.getTypeNoeud())
					{
					case 1:
						try {
						strNomElement = p_refDeserialiseurXML.getNomElement();
						refObjet = findMembre(strNomElement);
						if (refObjet != null){
							MembersStringConvertible stringConvertible_InstanceDeserialisable;
							WDInstanceAbstraite refDeserialisable = (WDInstanceAbstraite) refObjet.checkType(WDInstanceAbstraite.class);
							// An unallocated instance member is allocated before it is filled.
							if (refDeserialisable != null && !refDeserialisable.isAlloue()){
								refDeserialisable.allouer();
							}
							// Members that convert to and from member strings are read by
							// reference: an attribute names an object already registered in the
							// XML context.
							if((stringConvertible_InstanceDeserialisable=refObjet.checkType(MembersStringConvertible.class))!=null){
								int nIndexSave = p_refDeserialiseurXML.getPosition();
								p_refDeserialiseurXML.declarerAttribut(chaines[5],
										false, 2,
										16, false, 1);
								
								if (p_refDeserialiseurXML.lireAttribut(null)) {
									WDObjet reference = p_refContexteXML.getObjetReference(p_refDeserialiseurXML.getValeur());
									if (reference == null) {
										// This error is caught by the per-element handler below,
										// so it is shown and the next sibling is still read.
										throw new WDErreurException(WDMSG.getMessage(chaines[4]));
									}
									// Cas où l'on deserialise une classe dynamique
									if (refObjet instanceof WDInstanceDynamique)
									{
										refObjet.setValeur(reference);
									} else {
										// For a non-dynamic member, the target is the field named
										// chaines[3] plus the element name on this class; if there
										// is no such field, nothing is assigned.
										Field field = ReflectionUtils.findDeclaredField(this.getClass(),chaines[3] + strNomElement,false);
										if (field!=null){
											field.set(this, reference);
										}
									}
								}
								p_refDeserialiseurXML.finAttribut();
								// Returns the reader to the member element saved above, so
								// allerSuivant continues from it.
								p_refDeserialiseurXML.setPosition(nIndexSave, 0);
							}
							else{
								// A nested DeserialisableXML value reads its own subtree and the
								// reader position is then restored; any other value takes the
								// reader's current value.
								WDObjet refValeur = refObjet.getValeur();
								if (refValeur instanceof DeserialisableXML){
									int nIndexSave = p_refDeserialiseurXML.getPosition();
									DeserialisableXML deserialiser_XML=(DeserialisableXML)refValeur;
									deserialiser_XML.deserialiser_XML(p_refContexteXML,p_refDeserialiseurXML);
									p_refDeserialiseurXML.setPosition(nIndexSave, 0);
								}
								else{
									refValeur.setValeurXMLDeserialisation(p_refDeserialiseurXML.getValeur());
								}
							}
						}
						}
						catch(Exception e){
							// A failure in one member is shown with its stack trace, and the loop
							// goes on to the next element.
							WDErreurManager.showErrorWithStack(e.getMessage(),e.getStackTrace());
						}
						break;
					default:
						break;
					}
				}
				while (p_refDeserialiseurXML.allerSuivant());
			}
		}
		catch(XmlException e){
			// An XML reader error anywhere is reported as the same deserialisation error as a
			// wrong element name.
			throw new WDErreurException(WDMSG.getMessage(chaines[4]));
		}
	}

	/**
	 * These strings are built once at class load; chaines[2] and chaines[0] are formatted with the
	 * class name for the tags written around the members.
	 */
	private static final String[] chaines = //Décodage
		{
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars("")),
		decrypt(toChars("")),
		};

	// Déchiffrement des chaînes : XOR avec une clé tournante de 5 valeurs
	private static String decrypt(char[] p_tabCar) {
		int nLongueur = p_tabCar.length;
		for (int i = 0; nLongueur > i; i++) {
			char car = p_tabCar[i];
			int nCle;
			switch (i % 5) {
			case 0:
				nCle = 123;
				break;
			case 1:
				nCle = 121;
				break;
			case 2:
				nCle = 103;
				break;
			case 3:
				nCle = 27;
				break;
			default:
				nCle = 115;
				break;
			}
			// Each char is XORed with the key chosen by its index modulo 5, in place.
			p_tabCar[i] = (char) (nCle ^ car);
		}
		return new String(p_tabCar).intern();
	}

	private static char[] toChars(String p_strChaine) {
		char[] tabCar = p_strChaine.toCharArray();
		// Only a one-character input gets this extra XOR before decrypt.
		if (tabCar.length == 1) {
			tabCar[0] ^= 0x73;
		}
		return tabCar;
	}
} // class
