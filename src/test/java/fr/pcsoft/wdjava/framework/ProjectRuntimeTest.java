/*
 * Checks that a global procedure can be found by its name in the procedure collections the project
 * registers, and that a system timer calls it every period on the main looper. The @Before method
 * resets the call counter and registers the collection, and the @After method cancels timer 1 so
 * that it cannot fire in another test. Robolectric's ShadowLooper moves the main looper's clock
 * forward, so the timer test needs no real waiting.
 */
package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDCollProc;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.timer.TimerRegistry;

/**
 * Project runtime: a procedure named by a string is found in the procedure collections the project
 * registers, and a system timer calls it periodically on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectRuntimeTest {

    /** A procedure collection, registered by its short name like the generated ones. */
    public static class Procedures extends WDCollProc {
        static int calls;
        static int callStackSize;

        public static void CheckTimeOut() {
            // initExecProcGlobale pushes a call context, so the stack size inside the procedure is
            // 1. The finally block pops it even when the body throws, which brings the stack back
            // to 0 afterwards.
            initExecProcGlobale("CheckTimeOut");
            try {
                calls++;
                callStackSize = WDAppelContexte.getContexte().getTaillePileAppel();
            } finally {
                finExecProcGlobale();
            }
        }
    }

    static class Project extends WDProjet {
        @Override public String getPackageRacine() { return "fr.pcsoft.wdjava"; }
        @Override public String getNomAPK() { return "Test"; }
        @Override public String getVersionApplication() { return "1.0"; }
        @Override public boolean isModeAnsi() { return true; }
        @Override public boolean isAffectationTableauParCopie() { return true; }
    }

    @Before
    public void registerCollections() {
        Procedures.calls = 0;
        // The collection is registered under its binary nested-class name, "Outer$Inner".
        new Project().setNomCollectionProcedure(new String[] { "ProjectRuntimeTest$Procedures" });
    }

    @After
    public void stopTimer() {
        // Id 1 is the one timerSys was given in the timer test, and cancelling it in every test
        // does no harm.
        TimerRegistry.cancel(1);
    }

    @Test
    public void procedureIsResolvedByNameThroughTheRegisteredCollections() throws Exception {
        // The name is given in lower case, so the lookup through the collections does not depend
        // on case.
        WDCallback callback = WDCallback.chercherProcedure("checktimeout", 0);
        assertNotNull(callback);
        callback.executerProcedureCallback(new WDObjet[0], 0);
        assertEquals(1, Procedures.calls);
        assertEquals(1, Procedures.callStackSize);
        assertEquals(0, WDAppelContexte.getContexte().getTaillePileAppel());
    }

    @Test
    public void timerSysCallsTheProcedureEveryPeriod() {
        // period in hundredths of a second, as the app passes it
        WDAPITimer.timerSys(new WDChaineA("CheckTimeOut"), 50, 1L);
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(0, Procedures.calls);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, Procedures.calls);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(3, Procedures.calls);
    }
}
