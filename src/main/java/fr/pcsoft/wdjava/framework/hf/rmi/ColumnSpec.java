/*
 * Serializable holder for a column's name, type code and index, filled through setters. The fixed
 * serialVersionUID keeps serialized forms compatible as long as the fields stay the same.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

/**
 * Description d'une colonne (nom, type, indice) transmise au moteur HF distant.
 */
public class ColumnSpec implements Serializable {
   private static final long serialVersionUID = 1L;

   private String name;
   private int type;
   private int index;

   public void setName(String name) {
      this.name = name;
   }

   public void setType(int type) {
      this.type = type;
   }

   public void setIndex(int index) {
      this.index = index;
   }
}
