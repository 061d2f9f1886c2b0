package fr.pcsoft.wdjava.framework.hf;

import fr.pcsoft.wdjava.framework.EWDPropriete;

/**
 * Table de correspondance entre les ordinaux des propriétés {@link EWDPropriete}
 * (parties d'une date ou d'une heure) et les numéros de cas d'un switch.
 * Une propriété absente de l'énuméré est ignorée.
 */
class PropertyIndexMap {

   static final int[] ordinalMap = new int[EWDPropriete.values().length];

   static {
      try {
         ordinalMap[EWDPropriete.PROP_ANNEE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinalMap[EWDPropriete.PROP_MOIS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinalMap[EWDPropriete.PROP_JOUR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinalMap[EWDPropriete.PROP_HEURE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinalMap[EWDPropriete.PROP_MINUTE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ordinalMap[EWDPropriete.PROP_SECONDE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ordinalMap[EWDPropriete.PROP_MILLISECONDE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
