/*
 * Hides the soft keyboard when run; ViewHelper.hideSoftKeyboard posts it to defer the hiding.
 */
package fr.pcsoft.wdjava.framework.ihm.lookup;

final class HideKeyboardTask implements Runnable {
   @Override
   public void run() {
      ViewHelper.setSoftKeyboardVisible( false );
   }
}
