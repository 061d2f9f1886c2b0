/*
 * Serializable result of a call to the remote HF engine. A fresh instance reports failure, no
 * values (null), writable and active. The values array is stored and returned as the same
 * reference.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import java.io.Serializable;

/**
 * Résultat d'un appel au moteur HF distant : réussite, valeurs de l'enregistrement et états
 * lecture seule / actif de la source.
 */
public class HFRemoteCall implements Serializable {
   private static final long serialVersionUID = 1L;

   private Object[] values = null;
   private boolean success = false;
   private boolean readOnly = false;
   private boolean active = true;

   public Object[] getValues() {
      return this.values;
   }

   public void setValues(Object[] values) {
      this.values = values;
   }

   public boolean isSuccess() {
      return this.success;
   }

   public boolean isReadOnly() {
      return this.readOnly;
   }

   public boolean isActive() {
      return this.active;
   }
}
