package fr.pcsoft.wdjava.framework.ihm.lookup;

import java.lang.reflect.InvocationTargetException;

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
      runnable.run();
   }

}
