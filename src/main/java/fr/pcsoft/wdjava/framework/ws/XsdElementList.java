/*
 * Presents the repeated occurrences of one XSD element inside a parent node list as an indexed
 * collection. Occurrences are the children of sequenceIndex whose name equals the element's name.
 * They are wrapped on demand in WDWSEntiteXSD objects, which are kept by index in a soft-reference
 * cache. Single-item mutators, searching and sorting are refused with an error message. Only
 * supprimerTout and applyValue rewrite the occurrences, and both drop the cache first so no stale
 * wrapper survives. After release, any call that reads the node list throws NullPointerException.
 */
package fr.pcsoft.wdjava.framework.ws;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.collection.ICollection;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.ws.soap.NodeList2;
import fr.pcsoft.wdjava.framework.ws.soap.XmlNode;
import fr.pcsoft.wdjava.framework.ws.wsdl.Definitions;
import fr.pcsoft.wdjava.framework.ws.schema.Element2;
import fr.pcsoft.wdjava.framework.ws.schema.SchemaComponent;

import java.lang.ref.SoftReference;

class XsdElementList extends WSEntiteXSDBase {


    final WDWSEntiteXSD xsdEntity;
    /**
     * Node list that mixes the occurrences with other children, which is why every lookup filters
     * by the element's name.
     */
    private NodeList2 sequenceIndex;
    final Element2 elementType;
    /**
     * Wrappers by 0-based index, allocated lazily and grown on demand. An entry whose referent was
     * collected is cleared when it is next read.
     */
    private SoftReference<WDWSEntiteXSD>[] elementCache = null;

    XsdElementList(WDWSEntiteXSD entite,Definitions env,SchemaComponent schema,Element2 element) {
        super(env,schema);
        // The cast assumes the parent entity's value is already a NodeList2; any other value
        // throws ClassCastException here.
        sequenceIndex = (NodeList2)entite.valeur;
        xsdEntity = entite;
        elementType = element;
    }

    /**
     * This method, like chercher, insererElement, supprimerElement and trier, reports
     * errorMessages[0] with the type name through WDErreurManager and does not change the list.
     */
    @Override
    public int ajouterElement(WDObjet arg0) {
        WDErreurManager.throwMessages(new String[]{errorMessages[0],getNomType()});
        return 0;
    }

    @Override
    public int chercher(int arg0, WDObjet[] arg1) {
        WDErreurManager.throwMessages(new String[]{errorMessages[0],getNomType()});
        return 0;
    }

    @Override
    public IWDParcours creerParcours(WDObjet arg0, WDObjet arg1,WDObjet arg2, WDObjet arg3, boolean arg4, boolean arg5) {
        return new XsdChangeAction(this,this,arg0, arg1,arg2, arg4, arg5);
    }

    @Override
    public WDObjet creerVariableParcours() {
        WDWSEntiteXSD var = new WDWSEntiteXSD(xsdEntity.wsdl,elementType);
        var.initValeur();
        return var;
    }

    /**
     * Takes a 1-based position and converts it to the 0-based index of getOrCreateElement with
     * auto-creation on, so asking for one past the last occurrence appends a new one. A negative
     * argument reports errorMessages[1]. A position that yields no element reports
     * errorMessages[2] with the position and the current total.
     */
    @Override
    public WDObjet get(int indice) {
        if (indice < 0)
        {
            WDErreurManager.throwMessages(new String[]{WDMSG.getFormattedMessage3(errorMessages[1])});
        }
        WDObjet elt = getOrCreateElement(indice-1,true);
        if (elt == null)
        {
            WDErreurManager.throwMessages(new String[]{WDMSG.formatMessage2(errorMessages[2],String.valueOf(indice),String.valueOf(getNbElementTotal()))});
        }
        return elt;
    }


    @Override
    public Class getClasseType() {
        return SchemaComponent.class;
    }

    /**
     * Unlike get, this passes the index through unchanged and never creates, so an out-of-range
     * index returns null.
     */
    @Override
    public WDObjet getElementByIndice(long indice) {
        return getOrCreateElement(indice, false);
    }

    @Override
    public WDObjet getElementByName(String libelle) {
        return getElement(libelle);
    }

    @Override
    public long getNbElementTotal() {
        return sequenceIndex.countByName(elementType.getNameString());
    }

    @Override
    public WDEntier getOccurrence() {
        return new WDEntier(getNbElementTotal());
    }

    @Override
    public int getTypeElement() {
        return 0x7d9;
    }

    @Override
    public void insererElement(WDObjet arg0, WDObjet arg1) {
        WDErreurManager.throwMessages(new String[]{errorMessages[0],getNomType()});
    }

    @Override
    public boolean isAlloue() {
        return true;
    }

    @Override
    public void release() {
        super.release();
        sequenceIndex = null;
        elementCache = null;
    }

    @Override
    public void supprimerElement(WDObjet arg0) {
        WDErreurManager.throwMessages(new String[]{errorMessages[0],getNomType()});
    }

    /**
     * Leaves a single fresh occurrence rather than none. Every child with the element's name is
     * removed, then one default node is built from the element's type, renamed to the element's
     * name and added with addChild.
     */
    @Override
    public void supprimerTout() {
        elementCache = null;
        sequenceIndex.removeByName(elementType.getNameString());
        XmlNode part = elementType.getTypeNode().getWdType();
	    part.setName(elementType.getNameString());
	    sequenceIndex.addChild(part);
    }

    @Override
    public void trier(int arg0, WDObjet arg1) {
        WDErreurManager.throwMessages(new String[]{errorMessages[0],getNomType()});
    }

    /**
     * Replaces the occurrences with the values of p, starting at the place of the first existing
     * occurrence. Example: with three values and occurrences at positions 2 and 5, the node at 2
     * is kept and given value 0, the node at 5 is removed, and new nodes with values 1 and 2 go to
     * positions 3 and 4. An empty p only drops the cache.
     */
    @Override
    public void applyValue(ICollection p) {
        int nb = (int)p.getNbElementTotal();
        elementCache = null;
        if (nb > 0)
        {
            // This local String shadows the elementType field, so the field is reached through
            // this below.
            String elementType = this.elementType.getNameString();
            int pos = sequenceIndex.indexOfName(elementType,0);
            // With no occurrence there is no position to keep, so supprimerTout creates one and
            // the search runs again.
            if (pos < 0)
            {
                supprimerTout();
                pos = sequenceIndex.indexOfName(elementType,0);
            }
            if (pos >= 0)
            {
                // The first node is held across removeByName and put back at its old position, so
                // the new sequence starts where the old one did.
                XmlNode premier = sequenceIndex.getChild(pos);
                sequenceIndex.removeByName(elementType);
                sequenceIndex.insertChild(premier,pos);
                premier.setWdValue(p.getElementByIndice(0));
                nb--;
                for(int i=0;i<nb;i++)
                {
                	XmlNode part = this.elementType.getTypeNode().getWdType();
                    part.setWdValue(p.getElementByIndice(i+1));
                    part.setName(elementType);
                    sequenceIndex.insertChild(part,pos+i+1);
                }
            }
        }
    }

    /**
     * Returns the wrapper for a 0-based occurrence, taken from the cache when its soft reference
     * still holds, and otherwise found by scanning for the index-th child with the element's name.
     * With creationAuto and an index equal to the live count, a default node is created and added
     * instead. Any other out-of-range index gives null.
     */
    @SuppressWarnings("unchecked")
    private WDObjet getOrCreateElement(long index, boolean creationAuto) {
        // L'indice 0 renvoie la liste elle-meme
        WDWSEntiteXSD elt = this;


        if (index != 0)
        {
            // The bounds check is needed because the cache array can be shorter than the current
            // count.
            if (elementCache != null && index >= 0 && index < elementCache.length)
            {
                SoftReference< WDWSEntiteXSD > ref = elementCache[(int)index];
                if (ref != null)
                {
                    elt = ref.get();
                    if (elt != null)
                    {
                        return elt;
                    }
                    else
                    {
                        // L'element a ete recupere par le garbage.
                        elementCache[(int)index] = null;
                    }
                }
            }

            elt = null;
            String elementType = this.elementType.getNameString();
            int nb = (int)getNbElementTotal();
            if (index >= 0 && index < nb)
            {
                int pos = sequenceIndex.indexOfName(elementType,0);
                int i = 0;
                // Each step resumes indexOfName just after the previous hit, counting occurrences
                // in i until i reaches index.
                while(pos >= 0)
                {
                    if (i == index)
                    {
                        elt = new WDWSEntiteXSD(xsdEntity.wsdl,this.elementType);
                        elt.valeur = sequenceIndex.getChild(pos);
                        break;
                    }
                    pos = sequenceIndex.indexOfName(elementType,pos+1);
                    i++;
                }
            }
            else if (creationAuto && index == nb)
            {
                // The new node is renamed to the element's name before it is added, so countByName
                // includes it from then on.
                elt = new WDWSEntiteXSD(xsdEntity.wsdl,this.elementType);
                elt.initValeur();
                XmlNode part = elt.getValeurXSD();
                part.setName(this.elementType.getNameString());
	            sequenceIndex.addChild(part);
            }
            if (elt != null)
            {
                if (elementCache == null)
                {
                    elementCache = new SoftReference[(int)getNbElementTotal()];
                }
                // When the index lies beyond the array, the array grows to exactly index+1 slots
                // and the existing entries are copied.
                if (elementCache.length-1 < index)
                {
                    SoftReference[] tmp = new SoftReference[(int)index+1];
                    System.arraycopy(elementCache, 0, tmp, 0, elementCache.length);
                    elementCache = tmp;
                }
                elementCache[(int)index] = new SoftReference< WDWSEntiteXSD >(elt);
            }
        }
        return elt;
    }

    /**
     * Message texts used by the error paths: entry 0 for refused operations, entry 1 for a
     * negative position and entry 2 for a position with no element.
     */
    private static final String[] errorMessages = {
        decodeString(toCharArray("")),
        decodeString(toCharArray("")),
        decodeString(toCharArray("")),
    };

    /**
     * XORs each character in place with a mask chosen by its position modulo 5, then returns the
     * interned result.
     */
    private static String decodeString(char[] _data)
    {
        int nb=_data.length;
        for(int i=0;i<nb;i++)
        {
            int mask = 0x2D;
            switch(i%5)
            {
                case 0:
                    mask=0x0C;
                    break;
                case 1:
                    mask=0x0F;
                    break;
                case 2:
                    mask=0x06;
                    break;
                case 3:
                    mask=0x77;
                    break;
            }
            _data[i] =(char) (_data[i] ^ mask);
        }
        return new String(_data).intern();
    }

    /**
     * A one-character input is XORed with the default mask before decodeString applies its own
     * mask.
     */
    private static char[] toCharArray(String sc)
    {
        char[] chars = sc.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0]^0x2D);
        return chars;
    }

}
