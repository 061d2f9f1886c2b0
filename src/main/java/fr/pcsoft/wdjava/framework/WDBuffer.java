/*
 * Byte string held in WDChaine's text storage, with one ISO-8859-1 character per byte. ISO-8859-1
 * maps every byte value 0 to 255 to a character, so no byte is lost in the string.
 */
package fr.pcsoft.wdjava.framework;

/**
 * Buffer WLangage : chaîne d'octets, un caractère par octet.
 */
public class WDBuffer extends WDChaine {

    public WDBuffer() {
        super();
    }

    public WDBuffer(byte[] valeur) {
        // A null array is replaced by an empty one, so the inherited byte constructor always
        // receives an array.
        super(valeur != null ? valeur : new byte[0]);
    }

    @Override
    public int getTypeVar() {
        return 28;
    }

    @Override
    public String getNomType() {
        return "Buffer";
    }

    /** Les octets de la valeur affectée. */
    @Override
    public void setValeur(WDObjet valeur) {
        setValeur(valeur.getDonneeBinaire());
    }
}
