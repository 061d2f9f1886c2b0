/*
 * Runs code on the Android main thread, either by posting it to the main handler or by running it
 * and waiting for it to finish. runSynchronously runs the code at once when already on the main
 * thread. Otherwise it posts a wrapper and blocks on a latch until the wrapper ends, then rethrows
 * any failure wrapped in InvocationTargetException.
 */
package fr.pcsoft.wdjava.framework.ihm.lookup;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

import fr.pcsoft.wdjava.framework.thread.AndroidMainThread;

public class MainThreadRunner {

   public static boolean isUiThread() {
      return AndroidMainThread.isMainThread();
   }

   public static final boolean isTestMode() {
      return false;
   }

   public static final boolean isFeatureEnabled( int numFeature ) {
      return false;
   }

   public static void post2( Runnable runnable ) {
      AndroidMainThread.getHandler().post( runnable );
   }

   public static void runSynchronously( final Runnable runnable )
         throws InvocationTargetException, InterruptedException {
      if( isUiThread() ) {
         runnable.run();
         return;
      }
      // Exécution sur le thread principal, l'appelant attend la fin
      final Throwable[] erreur = new Throwable[1];
      final CountDownLatch fin = new CountDownLatch( 1 );
      post2( new Runnable() {
         public void run() {
            try {
               runnable.run();
            } catch( Throwable t ) {
               erreur[0] = t;
            } finally {
               // countDown sits in finally so the waiter is released even when the runnable
               // throws.
               fin.countDown();
            }
         }
      } );
      // If the waiting thread is interrupted, await throws InterruptedException, and the posted
      // runnable may still run later.
      fin.await();
      if( erreur[0] != null ) {
         throw new InvocationTargetException( erreur[0] );
      }
   }

}
