/*
 * Routes property reads and writes on one control of a repeated zone to the row given by a view
 * index, so each row can hold its own value for a property. A write goes to the row's WDAttributZR
 * value in the zone's data model, and such an attribute is created on the fly while updatesEnabled
 * is true. Otherwise the write is applied to the control itself, followed by a relayout or a
 * repaint. A read tries the row value, then the attribute's default, then the control's own
 * property. The static messages array is built once at class loading and supplies the prefix of
 * created attribute names and two error formats.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.ihm.zr.ModeleDonneesZR;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

class ProxyAttributCellule extends WDProxyChampAvecAttribut {
    private static final String[] messages = { decodeChars(toPaddedChars("")), decodeChars(toPaddedChars("")),
            decodeChars(toPaddedChars("")) };

    final ChampZoneRepetee owner;

    /** Si vrai, un attribut de zone répétée est créé pour une propriété qui n'en a pas **/
    private boolean updatesEnabled = true;

    /**
     * Constructeur de la classe ProxyAttributCellule
     *
     * @param c
     *            ZoneRepetee
     **/
    public ProxyAttributCellule(ChampZoneRepetee c, AltitudeItem wdAltitudeView, int indice) {
        super(wdAltitudeView, indice);
        owner = c;
    }

    /** {@inheritDoc} **/
    @Override
    protected void affecterPropriete(EWDPropriete pro, WDObjet p2) {
        // Attribute names combine the prefix, the control's name and the property's ordinal, so
        // property ordinal 7 on a control named X gets the prefix followed by X7.
        WDAttribut propriete = champ.getAttribut(pro);
        if (updatesEnabled && ((propriete == null) || (!(propriete instanceof WDAttributZR)))) {
            propriete = owner.creerAttribut(messages[1] + champ._getNom() + String.valueOf(pro.ordinal()),
                    pro, champ);
        }
        if (propriete instanceof WDAttributZR) {
            // The view index must be below the current occurrence count, and it is converted to a
            // model index before the row is fetched.
            if ((indice >= 0) && (indice < owner._getOccurrence())) {
                LigneZoneRepetee ligne = (LigneZoneRepetee) ((ModeleDonneesZR) owner.getModeleDonnees())
                        .getLigne(owner.convertirIndiceVueVersModele(indice));
                if (ligne != null) {
                    ligne.setValeurAttribut(((WDAttributZR)propriete).getIndiceAttribut(), p2);
                    // Only the affected cell is redrawn, and returning here skips the error below.
                    owner.redessinerCellule(indice);
                    return;
                }
            }
            // Reached when the index is out of range or the row is missing; the message gives the
            // container name, the index, this control's name and the occurrence count.
            WDErreurManager.throwMessage(
                    WDMSG.formatMessage(messages[0], getConteneur()
                            ._getNom())
                            + "\n"
                            + WDMSG.formatMessage4(messages[2], String.valueOf(indice), _getNom(), "",
                                    String.valueOf(owner._getOccurrence())));
        } else {
            // Reached only when updatesEnabled is false and no row attribute exists, so the value
            // applies to the control itself.
            champ.affecterPropriete(pro, p2);
            if (owner.isPropNeedUpdateLayout(pro)) {
                champ.updateLayout();
            } else {
                owner.repeindreChamp();
            }
        }
    }

    /** {@inheritDoc} **/
    @Override
    public WDNamedControl getConteneur() {
        return owner;
    }

    /** {@inheritDoc} **/
    @Override
    protected WDObjet lirePropriete(EWDPropriete propriete) {
        WDAttribut attribut = champ.getAttribut(propriete);
        WDObjet valeur;
        if ((attribut != null) && (attribut instanceof WDAttributZR)) {
            if ((indice >= 0) && (indice < owner._getOccurrence())) {
                LigneZoneRepetee ligne = (LigneZoneRepetee) ((ModeleDonneesZR) owner.getModeleDonnees())
                        .getLigne(owner.convertirIndiceVueVersModele(indice));
                if (ligne != null) {
                    valeur = ligne.getValeurAttribut(((WDAttributZR)attribut).getIndiceAttribut());
                    // A null row value falls through to the defaults below instead of being
                    // returned.
                    if (valeur != null) {
                        return valeur;
                    }
                }
            }
        }
        if (attribut != null) {
            valeur = attribut.getValeurDefautAttribut();
            if (valeur != null) {
                return valeur;
            }
        }
        return champ.getValeurPropriete(propriete);
    }

    /**
     * <p/>
     * Décode un tableau de caractères masqué par XOR.
     * <p/>
     *
     * @param b
     * @return texte clair
     */
    private static String decodeChars(char[] b) {
        int len = b.length;
        int i = 0;
        while (len > i) {
            char c = b[i];
            int xor = 0;
            // The mask is chosen by the character's position modulo five, so the pattern repeats
            // every five characters.
            switch (i % 5) {
            case 0:
                xor = '!';
                break;
            case 1:
                xor = '.';
                break;
            case 2:
                xor = ';';
                break;
            case 3:
                xor = '8';
                break;
            default:
                xor = '/';
            }
            c ^= xor;
            // The input array is overwritten in place, and the resulting string is interned.
            b[i] = c;
            i++;
        }
        return new String(b).intern();
    }

    /**
     *
     * Convertit une chaîne en tableau de caractères ; le premier caractère d'une chaîne de moins
     * de deux caractères est masqué par XOR.
     *
     * @param s
     * @return tableau de caractères
     */
    private static char[] toPaddedChars(String s) {
        char[] b = s.toCharArray();
        // Only strings of exactly one character are masked; empty and longer strings pass through
        // unchanged.
        if (b.length == 1) {
            b[0] ^= '/';
        }
        return b;
    }

    /**
     * Active ou non la création automatique des attributs de zone répétée lors de l'affectation
     * d'une propriété
     *
     * @param b
     *            <code>true</code> pour activer la création
     */
    public final void setUpdatesEnabled(boolean b) {
        // When false, writes to properties without a row attribute go to the control itself and
        // apply to all rows.
        updatesEnabled = b;
    }
}
