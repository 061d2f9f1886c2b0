/*
 * Checks the array rules of the runtime that the app's generated code relies on. Arrays of
 * structures are filled with tableauAjoute and searched by member, elements are copied on add and
 * on assignment, dynamic arrays must be allocated first, and associative arrays are keyed by
 * strings. A minimal copy-on-assign project is created before each test. The two-member structure
 * shows how a generated structure exposes its members by name and by index.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Before;
import org.junit.Test;

/**
 * Tableaux de structures (ajout, recherche par membre), copie à l'affectation et tableaux associatifs à clés
 * chaîne.
 */
public class ArrayRulesTest {

    /**
     * Structure à deux membres, déclarée comme les structures générées. Ses champs portent le nom exact des
     * membres : la recherche par membre retrouve le champ par ce nom.
     */
    public static class Ligne extends WDStructure {
        public WDObjet Code = new WDChaineA();
        public WDObjet Montant = new WDEntier();

        @Override
        protected WDObjet getMembreByName(String nom) {
            // Matches only the lowercase names; any other name goes to the parent.
            return nom.equals("code") ? Code : nom.equals("montant") ? Montant : super.getMembreByName(nom);
        }

        @Override
        protected boolean getMembreByIndex(int indice, WDClasse.Membre membre) {
            // Indexes 0 and 1 are this structure's own members. Higher indexes are shifted down by
            // 2 for the parent, so index 3 asks the parent for its index 1.
            switch (indice) {
                case 0 :
                    membre.m_refMembre = Code;
                    membre.m_strNomMembre = "Code";
                    return true;
                case 1 :
                    membre.m_refMembre = Montant;
                    membre.m_strNomMembre = "Montant";
                    return true;
                default :
                    return super.getMembreByIndex(indice - 2, membre);
            }
        }
    }

    /** Projet minimal : les tableaux sont affectés par copie, comme dans le projet de l'application. */
    static class ProjetTest extends WDProjet {
        @Override
        public String getPackageRacine() {
            return "fr.pcsoft.wdjava.framework";
        }

        @Override
        public String getNomAPK() {
            return "test";
        }

        @Override
        public String getVersionApplication() {
            return "1";
        }

        @Override
        public boolean isModeAnsi() {
            return false;
        }

        @Override
        public boolean isAffectationTableauParCopie() {
            return true;
        }
    }

    @Before
    public void creerProjet() {
        // The constructor registers the project; the object itself is not kept.
        new ProjetTest();
    }

    private static WDTableauSimple tableauDeLignes() {
        // One dimension with no elements at first; the allocator creates each element as a Ligne.
        return new WDTableauSimple(1, new int[] {0}, 0, new IWDAllocateur() {
            public WDObjet creerInstance() {
                return new Ligne();
            }

            public Class getClasseWD() {
                return Ligne.class;
            }

            public int getTypeWL() {
                return 36;
            }

            public boolean isDynamique() {
                return false;
            }
        });
    }

    private static Ligne ligne(String code, int montant) {
        Ligne ligne = new Ligne();
        ligne.Code.setValeur(code);
        ligne.Montant.setValeur(montant);
        return ligne;
    }

    private static WDObjet[] membre(String nom, String valeur) {
        return new WDObjet[] {new WDChaineA(nom), new WDChaineA(valeur)};
    }

    @Test
    public void structuresAjouteesPuisTrouveesParMembre() {
        WDTableauSimple lignes = tableauDeLignes();
        // Each add returns the new element's 1-based position, which equals the new count.
        assertEquals(1, WDAPITableau.tableauAjoute(lignes, ligne("0", 10)).getInt());
        assertEquals(2, WDAPITableau.tableauAjoute(lignes, ligne("12", 20)).getInt());
        assertEquals(3, WDAPITableau.tableauAjoute(lignes, ligne("12", 30)).getInt());

        assertEquals(3, WDAPITableau.tableauOccurrence(lignes).getInt());
        // mode 2 : première occurrence ; -1 quand aucun élément n'a la valeur
        assertEquals(2, WDAPITableau.tableauCherche(lignes, 2, membre("Code", "12")).getInt());
        assertEquals(-1, WDAPITableau.tableauCherche(lignes, 2, membre("Code", "7")).getInt());
        // Element 2 is the first with code 12, so its amount is 20, not 30.
        assertEquals(20, ((Ligne) lignes.get(new WDEntier(2)).getValeur()).Montant.getInt());
    }

    @Test
    public void ajoutCopieLaStructureEtAjoutSansValeurCreeUnElementVide() {
        WDTableauSimple lignes = tableauDeLignes();
        Ligne source = ligne("5", 50);
        WDAPITableau.tableauAjoute(lignes, source);
        // Changing the source after the add must not reach the element, because the array holds a
        // copy.
        source.Code.setValeur("6");

        Ligne copie = (Ligne) lignes.get(1).getValeur();
        assertNotSame(source, copie);
        assertEquals("5", copie.Code.getString());

        // Adding with no value appends an empty Ligne at the next position, 2.
        int position = WDAPITableau.tableauAjoute(lignes).getInt();
        assertEquals(2, position);
        assertEquals("", ((Ligne) lignes.get(position).getValeur()).Code.getString());

        WDAPITableau.tableauSupprime(lignes, new WDEntier(1));
        // Removing position 1 leaves one element.
        assertEquals(1, WDAPITableau.tableauOccurrence(lignes).getInt());
    }

    @Test
    public void affectationDeTableauCopieLesElements() {
        WDTableauSimple source = new WDTableauSimple(1, new int[] {0}, 0, 8);
        WDAPITableau.tableauAjoute(source, new WDEntier(1));
        WDAPITableau.tableauAjoute(source, new WDEntier(2));
        WDTableauSimple cible = new WDTableauSimple(1, new int[] {0}, 0, 8);

        // With copy-on-assign, the target gets its own elements: the later change to element 1 and
        // the third add leave it with 1 and 2.
        cible.setValeur(source);
        source.get(1).setValeur(99);
        WDAPITableau.tableauAjoute(source, new WDEntier(3));

        assertEquals(2, cible.getNbElementTotal());
        assertEquals(1, cible.get(1).getInt());
        assertEquals(2, cible.get(2).getInt());
    }

    @Test
    public void tableauDynamiqueAlloueAvantUsage() {
        WDTableauDynamique valeurs = new WDTableauDynamique();
        // A new dynamic array starts unallocated and gets its dimensions and element type from
        // allouerTableau.
        assertTrue(!valeurs.isAlloue());
        valeurs.allouerTableau(1, new int[] {0}, 0, 12);
        WDAPITableau.tableauAjoute(valeurs, new WDReel(2.5));
        assertEquals(1, WDAPITableau.tableauOccurrence(valeurs).getInt());
        assertEquals(2.5, valeurs.get(1).getDouble(), 0.0);
    }

    @Test
    public void tableauAssociatifAClesChaine() {
        // comme WinControlsArray : clé chaîne (19), valeur chaîne (19), valeur par défaut ""
        WDTableauAssociatif controles = new WDTableauAssociatif(0, new WDChaineA(""), 19, 0, 19);
        // Reading a missing key through get creates it.
        controles.get("BTN_OK").setValeur("Valider");
        // Setting the same key again overwrites it, so BTN_OK still counts once.
        controles.get("BTN_OK").setValeur("OK");
        // A key given as a runtime string reaches the same entries as a plain string.
        controles.get(new WDChaineA("LIB_TITRE")).setValeur("Titre");

        assertEquals(2, controles.getNbElementTotal());
        assertEquals("OK", controles.get("BTN_OK").getString());
        assertEquals("Titre", controles.get("LIB_TITRE").getString());
        // An absent key reads as the default "", and reading it adds no element, as the count
        // below shows.
        assertEquals("", controles.get("ABSENT").getString());
        assertEquals(2, controles.getNbElementTotal());

        controles.supprimerElement(new WDChaineA("BTN_OK"));
        assertEquals(1, controles.getNbElementTotal());
        // une copie compte chaque élément une fois
        assertEquals(1, ((WDTableauAssociatif) controles.getClone()).getNbElementTotal());

        // comme WinFontSizeArray : clé chaîne, valeur entière
        WDTableauAssociatif tailles = new WDTableauAssociatif(0, new WDChaineU(""), 19, 0, 8);
        tailles.get("STC_Titre").setValeur(14);
        assertEquals(14, tailles.get("STC_Titre").getInt());
        // An absent key reads as 0 in an integer-valued array.
        assertEquals(0, tailles.get("STC_Autre").getInt());

        // affectation d'une série de couples [clé, valeur]
        tailles.setValeur(new WDSerie(new WDSerie(new WDChaineA("STC_Total"), new WDEntier(18))));
        assertEquals(18, tailles.get("STC_Total").getInt());
    }
}
