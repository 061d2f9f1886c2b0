package fr.pcsoft.wdjava.framework.util;

import android.os.StrictMode;

/*
 * Autorise toutes les opérations sur le thread courant (désactive les contrôles StrictMode).
 */
public class StrictModeUtil {
    public static final void disableStrictMode(){
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
