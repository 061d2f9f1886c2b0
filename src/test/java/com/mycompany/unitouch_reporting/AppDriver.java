/*
 * Drives an Android app inside Robolectric for tests by keeping its own stack of activity
 * controllers. Each started intent is resolved, built and set up, and the previous top is paused
 * and then stopped; finished activities are paused, stopped and destroyed in turn. Every action
 * checks the target view, acts on it, then calls settle(), which idles the main looper and follows
 * new starts and finishes until a round changes nothing. The runtime's message boxes are swapped
 * for a recorder in the constructor and restored by close(), so a driver must be built before
 * launch() and closed at the end of each test. screen() renders the top window, its visible
 * controls and the messages collected since the previous call as plain text lines.
 */
package com.mycompany.unitouch_reporting;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialogue.ConsoleDialogue;
import fr.pcsoft.wdjava.framework.dialogue.MsgBoxManager;
import fr.pcsoft.wdjava.framework.ihm.convert.Temporisation;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ihm.AltitudeItem;
import fr.pcsoft.wdjava.framework.ihm.ChampZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterneExt;
import fr.pcsoft.wdjava.framework.ihm.WDChampImage;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDNamedControl;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Drives the app under Robolectric as a person does on a device: it starts the launcher declared in the manifest,
 * starts each activity the app asks for (resolved through the package manager, so only declared activities start),
 * finishes the ones the app finishes, and acts on the views of the controls. {@link #perform(String)} runs one
 * action line; {@link #screen()} describes the window shown, its visible controls (looper rows and the page of an
 * internal-window control included) and the messages shown since the previous description.
 * <p>
 * Actions: {@code type CONTROL text}, {@code click CONTROL}, {@code doubleclick CONTROL}, {@code pick CONTROL n}
 * (looper row or combo item, from 1), {@code page CONTROL n} (swipe to page n), {@code back}, {@code wait seconds},
 * {@code start WIN_Name}. A control is named as in the window (BTN_Login), or WINDOW.CONTROL; the controls of the
 * internal window shown by an internal-window control are found too.
 */
public final class AppDriver {

    /** An activity the driver has started, with its lifecycle state. */
    private static final class Shown {
        /**
         * The controller owns the activity's lifecycle. resumed and stopped mirror the last
         * lifecycle call the driver made on it, and start as setup() leaves a new activity:
         * resumed and not stopped.
         */
        final ActivityController<? extends Activity> controller;
        boolean resumed = true;
        boolean stopped = false;

        Shown(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    /**
     * The runtime's message boxes (Info, Error...) under the driver: the message is recorded and answered at once, as a
     * person pressing OK (Yes, the first button) would. The Android message box waits for the answer in a nested message
     * loop, which cannot run on Robolectric's main thread while the script waits for its next line.
     */
    private static final class RecordingDialogue extends ConsoleDialogue {
        /**
         * Messages recorded since collectMessages() last drained them; collectMessages() moves
         * them into the driver's list and clears this one.
         */
        final List<String> shown = new ArrayList<String>();

        /** Makes the manager the runtime's dialog manager. */
        static void install(MsgBoxManager manager) {
            // Assigns the static sInstance field. The constructor saves the manager in place
            // before this, so close() can put it back.
            sInstance = manager;
        }

        private void record(String texte) {
            // The title is that of the window current in the runtime's call context. A message
            // reads message: [Title] "text", or message: "text" when the title is null or blank;
            // for example, text " Saved\n" under a window titled Login gives message: [Login]
            // "Saved".
            String titre = getWindowTitle(WDAppelContexte.getContexte().getFenetreEnCours());
            shown.add("message:" + (titre == null || titre.trim().isEmpty() ? "" : " [" + titre.trim() + "]") + " "
                    + quote(texte == null ? "" : texte.trim()));
        }

        @Override
        protected void displayError(String texte) {
            record(texte);
        }

        @Override
        protected void displayWarning(String texte) {
            record(texte);
        }

        @Override
        protected void displayInfo(String texte) {
            record(texte);
        }

        @Override
        protected void displayTitled(String titre, String texte, String bouton1, String bouton2) {
            // Only the text is recorded: the two button captions are dropped, and so is the given
            // title, in favour of the current window's title.
            record(texte);
        }

        @Override
        protected boolean askOkCancel(String texte, int defaut) {
            record(texte);
            // OK is answered whatever the default, so the app always takes its OK branch.
            return true;
        }

        @Override
        protected int askYesNo(String texte, int defaut) {
            record(texte);
            // Yes is returned whatever the default button, so the app takes its Yes branch.
            return MsgBoxManager.OUI;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final RecordingDialogue dialogue = new RecordingDialogue();
    /**
     * The manager in place before this driver, restored by close().
     */
    private final MsgBoxManager previousDialogue;
    /**
     * Activities the driver started, bottom first. The last element is the one shown, and settle()
     * leaves only that one resumed.
     */
    private final List<Shown> stack = new ArrayList<Shown>();
    /**
     * Messages gathered by collectMessages() until takeMessages() hands them out.
     */
    private final List<String> messages = new ArrayList<String>();
    /**
     * Counts taken at construction, so dialogs and toasts shown by earlier code in the same
     * process are not reported. collectMessages() reports only entries past these counts and then
     * advances them.
     */
    private int dialogsSeen = ShadowDialog.getShownDialogs().size();
    private int toastsSeen = ShadowToast.shownToastCount();

    // ---------------------------------------------------------------- start, stop

    /**
     * A driver for the app; create it on the main (test) thread. Its message boxes are recorded (see
     * {@link RecordingDialogue}) and temporisations (Multitache) do not wait: both would run a nested message loop.
     */
    public AppDriver() {
        ActivityHolder.setActivity(null); // an activity left by a previous run in this process
        previousDialogue = MsgBoxManager.getInstance();
        RecordingDialogue.install(dialogue);
        // Temporisations stay off until close() turns them back on.
        Temporisation.ms_bTemporisationActive = false;
    }

    /** Starts the app from its MAIN/LAUNCHER activity and settles; returns the screen. */
    public String launch() {
        // Resolved from the manifest's MAIN/LAUNCHER entry; this is null when the package declares
        // none.
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (main == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity declared in the manifest");
        }
        // startActivity builds and sets up the launcher directly. settle() then follows any
        // activity that the launcher starts in turn.
        startActivity(main);
        settle();
        return screen();
    }

    /** Finishes every activity and closes the windows still open (the next test starts clean). */
    public void close() {
        // Works from the top down, so the shown activity is finished first. settle() then pauses,
        // stops and destroys each finishing one through finishActivity.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Shown s = stack.get(i);
            if (!s.activity().isFinishing()) {
                s.activity().finish();
            }
        }
        settle();
        // Iterates over a copy, so the loop does not depend on the project's list staying
        // unchanged while windows are closed.
        for (WDFenetre f : new ArrayList<WDFenetre>(WDProjet.getInstance().getFenetres())) {
            if (f.estOuverte()) {
                f.ferme(false, false, null);
            }
        }
        // Runs the tasks the closings posted before the dialog manager and temporisations are put
        // back.
        ShadowLooper.idleMainLooper();
        RecordingDialogue.install(previousDialogue);
        Temporisation.ms_bTemporisationActive = true;
    }

    // ---------------------------------------------------------------- actions

    /** Runs one action line and returns the screen after it (or the error met). */
    public String perform(String line) {
        // The line is split into at most three words: the verb, the control and the rest, so type
        // keeps the spaces inside its text. For example, "type EDT_Note two words" gives {type,
        // EDT_Note, two words}.
        String[] words = line.trim().split("\\s+", 3);
        // Locale.ROOT keeps lower-casing of the verb independent of the default locale, so CLICK
        // becomes click everywhere.
        String verb = words[0].toLowerCase(Locale.ROOT);
        try {
            switch (verb) {
            case "type":
                // A type line without text clears the control, since the text defaults to the
                // empty string.
                type(arg(words, 1), words.length > 2 ? words[2] : "");
                break;
            case "click":
                click(arg(words, 1));
                break;
            case "doubleclick":
                doubleClick(arg(words, 1));
                break;
            case "pick":
                // A count that is not a number raises NumberFormatException, which is reported
                // through the catch below like any other failure.
                pick(arg(words, 1), Integer.parseInt(arg(words, 2).trim()));
                break;
            case "page":
                page(arg(words, 1), Integer.parseInt(arg(words, 2).trim()));
                break;
            case "back":
                back();
                break;
            case "wait":
                waitSeconds(Double.parseDouble(arg(words, 1)));
                break;
            case "start":
                start(arg(words, 1));
                break;
            default:
                throw new IllegalArgumentException("unknown action \"" + words[0]
                        + "\" (type, click, doubleclick, pick, page, back, wait, start)");
            }
        } catch (RuntimeException | Error e) {
            // an Error the app raises (a class that cannot load) is reported as an exception is
            if (Boolean.getBoolean("app.trace")) {
                // When the system property app.trace is true, each throwable in the cause chain is
                // printed to standard error with its stack.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    System.err.println("!! " + t);
                    for (StackTraceElement el : t.getStackTrace()) {
                        System.err.println("\tat " + el);
                    }
                }
            }
            // Settles even after a failure, so activities started or finished before the error are
            // followed and the returned screen matches the app's state.
            settle();
            // The error line comes first and the screen follows, e.g. "!!
            // IllegalArgumentException: no control BTN_X in WIN_Login".
            return "!! " + describe(e) + "\n" + screen();
        }
        return screen();
    }

    private static String arg(String[] words, int i) {
        // Index i counts the words after the verb, so the message names argument 1 for the control
        // and argument 2 for the number.
        if (words.length <= i) {
            throw new IllegalArgumentException("missing argument " + i + " of \"" + words[0] + "\"");
        }
        return words[i];
    }

    private static String describe(Throwable e) {
        // Walks down the causes while the current one has no message, so a wrapper without text
        // shows its cause instead. The class name is kept even when no message is found anywhere.
        Throwable c = e;
        while (c.getCause() != null && c.getMessage() == null) {
            c = c.getCause();
        }
        return c.getClass().getSimpleName() + (c.getMessage() != null ? ": " + c.getMessage() : "");
    }

    /** Types the text into an edit control: it takes the focus and its text becomes the given one. */
    public void type(String control, String text) {
        View view = view(control);
        // onCheckIsTextEditor excludes plain labels, which are TextViews too.
        if (!(view instanceof TextView) || !((TextView) view).onCheckIsTextEditor()) {
            throw new IllegalArgumentException(control + " is not an edit control");
        }
        checkTouchable(control, view);
        // Focus comes before the text, in the order a person typing produces them.
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
    }

    /** Taps the control (a click, after the checks a tap meets: shown, enabled, window not blocked). */
    public void click(String control) {
        View view = view(control);
        checkTouchable(control, view);
        // performClick runs the click handling directly; no touch events are sent.
        view.performClick();
        settle();
    }

    /** Two taps in a row on the control, as the double-tap detector sees them. */
    public void doubleClick(String control) {
        View view = view(control);
        checkTouchable(control, view);
        // The touch point is the centre of the view, but never below 1, so a view that is not laid
        // out (size 0) still gets a point. For example, a 200 by 50 view is touched at (100, 25).
        float x = Math.max(1, view.getWidth() / 2f), y = Math.max(1, view.getHeight() / 2f);
        long t = SystemClock.uptimeMillis();
        // Down at 0 ms, up at 30, down at 120 and up at 150. Each tap is short, and the second
        // starts 90 ms after the first ends, within the platform's default double-tap timeout.
        long[][] events = { { t, MotionEvent.ACTION_DOWN }, { t + 30, MotionEvent.ACTION_UP },
                { t + 120, MotionEvent.ACTION_DOWN }, { t + 150, MotionEvent.ACTION_UP } };
        // down holds the time of the latest ACTION_DOWN, which MotionEvent.obtain takes as the
        // gesture's down time for both that down and its up.
        long down = t;
        for (long[] e : events) {
            if (e[1] == MotionEvent.ACTION_DOWN) {
                down = e[0];
            }
            MotionEvent me = MotionEvent.obtain(down, e[0], (int) e[1], x, y, 0);
            view.dispatchTouchEvent(me);
            // Each event goes back to the pool once it has been dispatched.
            me.recycle();
        }
        settle();
    }

    /** Picks row n (from 1) of a looper, or item n of a combo, as a tap on it. */
    public void pick(String control, int n) {
        AltitudeItem champ = control(control);
        // Works on the control's main view, which decides below whether it is handled as a combo
        // (Spinner) or a looper (AdapterView).
        View view = champ.getCompPrincipal();
        checkTouchable(control, view);
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            if (n < 1 || n > spinner.getCount()) {
                throw new IllegalArgumentException(control + " has " + spinner.getCount() + " items, no item " + n);
            }
            // Spinner positions are 0-based, so item n is position n - 1.
            spinner.setSelection(n - 1);
            // The layout pass is what makes the combo report the new selection, so it comes before
            // settle().
            layout(spinner);
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int count = list.getAdapter() != null ? list.getAdapter().getCount() : 0;
            if (n < 1 || n > count) {
                throw new IllegalArgumentException(control + " has " + count + " rows, no row " + n);
            }
            // getChildAt counts only the rows on screen, so the position is shifted by the first
            // visible position. For example, n = 5 (position 4) with position 2 first on screen
            // gives child 2.
            View row = list.getChildAt(n - 1 - list.getFirstVisiblePosition());
            // performItemClick calls the item-click handling with the 0-based position and the
            // adapter's id for it.
            list.performItemClick(row, n - 1, list.getAdapter().getItemId(n - 1));
        } else {
            throw new IllegalArgumentException(control + " is not a looper or a combo");
        }
        settle();
    }

    /** Swipes an internal-window control to page n (from 1). */
    public void page(String control, int n) {
        View view = view(control);
        if (!(view instanceof ViewPager)) {
            throw new IllegalArgumentException(control + " has no pages");
        }
        ViewPager pager = (ViewPager) view;
        // A pager without an adapter counts as 0 pages, so every n is refused.
        int count = pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        if (n < 1 || n > count) {
            throw new IllegalArgumentException(control + " has " + count + " pages, no page " + n);
        }
        checkTouchable(control, view);
        // Passing false changes the page at once, without a smooth-scroll animation that would
        // need frames to run.
        pager.setCurrentItem(n - 1, false);
        settle();
    }

    /** The device's Back key, to the message shown if any, else to the window shown. */
    public void back() {
        // A showing dialog takes the key before the activity, as it does on a device.
        Dialog dialog = showingDialog();
        if (dialog != null) {
            // Both down and up are sent, since Back is acted on at the key release.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            Activity top = top().activity();
            // The top activity gets the key when no dialog shows; top() throws if no activity is
            // shown.
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Lets time pass: Robolectric's clock advances, the timers and delayed tasks due run. */
    public void waitSeconds(double seconds) {
        // Rounded to whole milliseconds. Zero or negative seconds let no time pass and do not
        // settle.
        long ms = Math.round(seconds * 1000);
        // in steps, so that windows opened by a timer get their activity before the next tick
        while (ms > 0) {
            // For example, 2.5 s runs as 1000, 1000 and 500 ms, with a settle() after each.
            long step = Math.min(ms, 1000);
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS);
            settle();
            ms -= step;
        }
    }

    /** Starts the activity of a registered window by its name, as Android starts a declared activity. */
    public void start(String windowName) {
        // Only a window the project knows by that name can be started.
        WDFenetre fenetre = WDProjet.getInstance().getFenetre(windowName, false);
        if (fenetre == null) {
            throw new IllegalArgumentException("no window " + windowName + " registered in the project");
        }
        // The activity class comes from the window, so the intent is explicit. It is queued on the
        // application and taken from there by settle(), like any start the app makes.
        Intent intent = new Intent(app, WDActivite.getClasseActivite(fenetre));
        // NEW_TASK is needed because the intent is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        settle();
    }

    private void checkTouchable(String control, View view) {
        // isShown requires the view and all its ancestors to be visible and attached. The checks
        // run in this order: shown, enabled, window active and not blocking, no dialog on top.
        if (!view.isShown()) {
            throw new IllegalStateException(control + " is not shown");
        }
        if (!view.isEnabled()) {
            throw new IllegalStateException(control + " is greyed (not enabled)");
        }
        WDFenetre fenetre = shownWindow();
        // A window whose state is not ETAT_ACTIF refuses touches even when it does not block touch
        // events.
        if (fenetre != null && (fenetre.isBloqueTouchEvent() || fenetre._getEtat() != WDFenetre.ETAT_ACTIF)) {
            throw new IllegalStateException(fenetre._getNom() + " does not take touches (state " + fenetre._getEtat() + ")");
        }
        if (showingDialog() != null) {
            throw new IllegalStateException("a message is shown: answer it first (back)");
        }
    }

    /** Lays out the view at its size, as a layout pass does (a combo reports its selection then). */
    private static void layout(View view) {
        // Keeps the current size, at least 1 by 1, and keeps the view where it is; measure must
        // come before layout.
        int w = Math.max(view.getWidth(), 1), h = Math.max(view.getHeight(), 1);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + h);
    }

    // ---------------------------------------------------------------- activities

    /** Runs what is due on the main looper and follows the activities the app starts and finishes, until stable. */
    public void settle() {
        // At most 200 rounds. A round that starts, finishes and resumes nothing returns at once,
        // so a stable app costs one idle pass.
        for (int round = 0; round < 200; round++) {
            ShadowLooper.idleMainLooper();
            collectMessages();
            boolean changed = false;
            Intent next;
            // Intents the app started since the previous round, taken in order. Each is started
            // and its posted work is run before the next is taken.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                startActivity(next);
                ShadowLooper.idleMainLooper();
                changed = true;
            }
            // Scanned from the top down; finishActivity resumes the activity below when the top
            // one goes.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Shown s = stack.get(i);
                if (s.activity().isFinishing()) {
                    finishActivity(s);
                    changed = true;
                }
            }
            // After starts and finishes, the top must end resumed. A top left paused, as
            // REORDER_TO_FRONT leaves it, is restarted first if it was stopped.
            if (!stack.isEmpty()) {
                Shown top = top();
                if (!top.resumed) {
                    if (top.stopped) {
                        top.controller.restart();
                        top.stopped = false;
                    }
                    top.controller.resume();
                    top.resumed = true;
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
        // Reached only when all 200 rounds changed something, such as two activities that keep
        // starting each other.
        throw new IllegalStateException("the app keeps starting or finishing activities");
    }

    private void startActivity(Intent intent) {
        // Resolving through the package manager keeps to the activities the manifest declares.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            throw new IllegalStateException("activity not declared in the manifest: " + intent.getComponent());
        }
        Class<? extends Activity> classe;
        try {
            classe = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("declared activity not found: " + info.activityInfo.name, e);
        }
        int flags = intent.getFlags();
        // After the loop this holds the highest live instance of that class in the stack, since
        // later matches overwrite earlier ones.
        Shown existing = null;
        for (Shown s : stack) {
            if (s.activity().getClass() == classe && !s.activity().isFinishing()) {
                existing = s;
            }
        }
        // CLEAR_TASK together with NEW_TASK marks every activity as finishing. settle() destroys
        // them later, and the new activity is built below as if none existed.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Shown s : stack) {
                s.activity().finish();
            }
            existing = null;
        } else if (existing != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.indexOf(existing) + 1; i < stack.size(); i++) {
                stack.get(i).activity().finish();
            }
            stack.remove(existing);
            stack.add(existing);
            existing.controller.newIntent(intent);
            return;
        }
        // With REORDER_TO_FRONT, the existing instance is brought to the top instead of a new one
        // being built; if it is already the top, it only gets the intent.
        if (existing != null && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            if (existing == top()) {
                existing.controller.newIntent(intent);
                return;
            }
            pauseTop();
            stack.remove(existing);
            stack.add(existing);
            existing.controller.newIntent(intent);
            // resumed by settle()
            existing.resumed = false;
            return;
        }
        // Otherwise a new instance is built. The old top is paused, the new one is set up
        // (created, started and resumed), and only then is the old one stopped, the order Android
        // uses when one activity covers another.
        Shown previous = stack.isEmpty() ? null : top();
        pauseTop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classe, intent);
        Shown shown = new Shown(controller);
        stack.add(shown);
        controller.setup();
        // A previous activity that finished itself while the new one started is not stopped here;
        // settle() destroys it through finishActivity.
        if (previous != null && !previous.activity().isFinishing()) {
            previous.controller.stop();
            previous.stopped = true;
        }
    }

    private void pauseTop() {
        // Pauses the top only when it is resumed, so a second call in a row does nothing.
        if (!stack.isEmpty()) {
            Shown top = top();
            if (top.resumed) {
                top.controller.pause();
                top.resumed = false;
            }
        }
    }

    private void finishActivity(Shown s) {
        // The order is pause, take off the stack, resume the one below if this was the top, then
        // stop and destroy. The activity below thus resumes before this one stops, as when a
        // window closes on a device.
        boolean wasTop = s == top();
        if (s.resumed) {
            s.controller.pause();
            s.resumed = false;
        }
        stack.remove(s);
        if (wasTop && !stack.isEmpty()) {
            Shown below = top();
            if (below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            below.controller.resume();
            below.resumed = true;
        }
        // An activity already stopped is not stopped twice.
        if (!s.stopped) {
            s.controller.stop();
        }
        s.controller.destroy();
    }

    private Shown top() {
        // Throws instead of returning null, so each caller that needs a window fails with a
        // readable message.
        if (stack.isEmpty()) {
            throw new IllegalStateException("no window is shown");
        }
        return stack.get(stack.size() - 1);
    }

    /** The activity shown, or null. */
    public Activity shownActivity() {
        return stack.isEmpty() ? null : top().activity();
    }

    /** The window shown (the window of the top activity), or null. */
    public WDFenetre shownWindow() {
        Activity a = shownActivity();
        return (a instanceof WDActivite) ? fenetreOf((WDActivite) a) : null;
    }

    private static WDFenetre fenetreOf(WDActivite activite) {
        try {
            // getFenetre is read through reflection with access forced. Any reflective failure
            // becomes an IllegalStateException.
            Method m = WDActivite.class.getDeclaredMethod("getFenetre");
            m.setAccessible(true);
            return (WDFenetre) m.invoke(activite);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- controls

    /** The control of that name in the window shown (or WINDOW.CONTROL), searched in the pages shown too. */
    public AltitudeItem control(String name) {
        // Without a dot, the shown window is searched. A prefix before the first dot names a
        // project window or, failing that, an internal window.
        WDNamedControl container = shownWindow();
        String wanted = name;
        int dot = name.indexOf('.');
        // The test is dot > 0, so a name starting with a dot is searched as it stands in the shown
        // window.
        if (dot > 0) {
            container = WDProjet.getInstance().getFenetre(name.substring(0, dot), false);
            if (container == null) {
                container = fr.pcsoft.wdjava.framework.ihm.WDFenetreInterne.getFenetreInterne(name.substring(0, dot));
            }
            wanted = name.substring(dot + 1);
        }
        if (container == null) {
            throw new IllegalStateException("no window is shown");
        }
        // The search is depth-first and the first match wins, so a repeated name resolves to the
        // earliest one in child order.
        AltitudeItem found = find(container, wanted);
        if (found == null) {
            throw new IllegalArgumentException("no control " + name + " in " + container._getNom());
        }
        return found;
    }

    private static AltitudeItem find(WDNamedControl container, String name) {
        // Children that are named containers but not controls are searched through, so grouping
        // nodes are transparent; windows are never entered this way.
        for (Iterator<?> it = container.getLstFils(); it != null && it.hasNext();) {
            Object o = it.next();
            if (!(o instanceof AltitudeItem)) {
                if (o instanceof WDNamedControl && !(o instanceof WDFenetre)) {
                    AltitudeItem inner = find((WDNamedControl) o, name);
                    if (inner != null) {
                        return inner;
                    }
                }
                continue;
            }
            AltitudeItem champ = (AltitudeItem) o;
            // Names match without regard to case: btn_login finds BTN_Login.
            if (champ._getNom().equalsIgnoreCase(name)) {
                return champ;
            }
            // An internal-window control is searched through the internal window loaded in it,
            // which is the page shown.
            if (champ instanceof WDChampFenetreInterneExt) {
                WDNamedControl iw = ((WDChampFenetreInterneExt) champ).getFenetreInterneChargee();
                if (iw != null) {
                    AltitudeItem inner = find(iw, name);
                    if (inner != null) {
                        return inner;
                    }
                }
            } else if (!(champ instanceof ChampZoneRepetee) && champ.isConteneur()) {
                AltitudeItem inner = find(champ, name);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private View view(String control) {
        // A control without a main view cannot be acted on, so its name is reported instead of
        // failing later on null.
        View view = control(control).getCompPrincipal();
        if (view == null) {
            throw new IllegalStateException(control + " has no view");
        }
        return view;
    }

    // ---------------------------------------------------------------- what is shown

    private static Dialog showingDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Latest first, so a dialog opened above another is found before it; dismissed dialogs are
        // skipped.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private void collectMessages() {
        // Drains in order: the runtime's recorded message boxes, then new platform dialogs, then
        // the latest toast.
        messages.addAll(dialogue.shown);
        dialogue.shown.clear();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // dialogsSeen only grows, so each dialog is reported once, when first seen, even while it
        // is still showing.
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            messages.add(dialogText(dialogs.get(dialogsSeen)));
        }
        int toasts = ShadowToast.shownToastCount();
        // Only the latest toast's text is recorded, so several toasts between two calls give a
        // single line.
        if (toasts > toastsSeen) {
            messages.add("toast: " + ShadowToast.getTextOfLatestToast());
            toastsSeen = toasts;
        }
    }

    private static String dialogText(Dialog dialog) {
        StringBuilder sb = new StringBuilder("message:");
        // The title comes first, as in the recorded runtime messages, so both kinds read message:
        // [Title] "text".
        CharSequence title = shadowOf(dialog).getTitle();
        if (title != null && title.toString().trim().length() > 0) {
            sb.append(" [").append(title.toString().trim()).append(']');
        }
        // Only an AlertDialog's shadow gives a message; any other dialog is described by its title
        // alone.
        if (dialog instanceof AlertDialog) {
            ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
            if (shadow.getMessage() != null) {
                sb.append(' ').append(quote(shadow.getMessage().toString().trim()));
            }
        }
        return sb.toString();
    }

    /** Messages shown since the last call (dialogs and toasts), in order. */
    public List<String> takeMessages() {
        // Collects first, so messages seen since the last settle() are included.
        collectMessages();
        List<String> taken = new ArrayList<String>(messages);
        messages.clear();
        return taken;
    }

    /**
     * The window shown: "== NAME "title"", then one line per visible control: name, "caption", = value (looper
     * rows and the page shown by an internal-window control indented below it), then the messages shown since the
     * previous screen, and the message still shown if any.
     */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        WDFenetre fenetre = shownWindow();
        if (fenetre == null) {
            sb.append("== (no window shown)\n");
        } else {
            sb.append("== ").append(fenetre._getNom());
            String titre = fenetre.getTitreFenetre();
            if (titre != null && titre.trim().length() > 0) {
                sb.append(' ').append(quote(titre.trim()));
            }
            // The state is printed only when the window is not active, as in == WIN_Login "Login"
            // (state N).
            if (fenetre._getEtat() != WDFenetre.ETAT_ACTIF) {
                sb.append(" (state ").append(fenetre._getEtat()).append(')');
            }
            sb.append('\n');
            describeControls(fenetre, "  ", sb);
        }
        // Calling screen() empties the message list, so each message appears in one screen only.
        for (String m : takeMessages()) {
            sb.append("-- ").append(m).append('\n');
        }
        Dialog dialog = showingDialog();
        // A dialog still open is repeated on every screen until it is answered, unlike the
        // messages above.
        if (dialog != null) {
            sb.append("-- still shown: ").append(dialogText(dialog)).append('\n');
        }
        return sb.toString();
    }

    private static void describeControls(WDNamedControl container, String indent, StringBuilder sb) {
        for (Iterator<?> it = container.getLstFils(); it != null && it.hasNext();) {
            Object o = it.next();
            if (!(o instanceof AltitudeItem)) {
                if (o instanceof WDNamedControl && !(o instanceof WDFenetre)) {
                    describeControls((WDNamedControl) o, indent, sb);
                }
                continue;
            }
            AltitudeItem champ = (AltitudeItem) o;
            View vue = champ.getCompConteneur();
            // A control hidden by the runtime or by its container view is skipped together with
            // everything it contains.
            if (!champ._isVisible() || (vue != null && vue.getVisibility() != View.VISIBLE)) {
                continue;
            }
            sb.append(indent).append(champ._getNom());
            // The caption is read before the branch, and is used by the combo and the plain cases.
            String libelle = text(champ.getLibelle());
            if (champ instanceof ChampZoneRepetee) {
                describeLooper((ChampZoneRepetee) champ, indent, sb);
            } else if (champ instanceof WDChampFenetreInterneExt) {
                describePages((WDChampFenetreInterneExt) champ, indent, sb);
            } else if (champ instanceof WDCombo) {
                describeCombo((WDCombo) champ, libelle, sb);
            } else {
                String valeur = value(champ);
                if (libelle.length() > 0) {
                    sb.append(' ').append(quote(libelle));
                }
                // The value is left out when it equals the caption; for example, a button whose
                // value is its own text gives one quoted string.
                if (valeur.length() > 0 && !valeur.equals(libelle)) {
                    sb.append(" = ").append(quote(valeur));
                }
                sb.append('\n');
                // The contents of a container are listed two spaces deeper.
                if (champ.isConteneur()) {
                    describeControls(champ, indent + "  ", sb);
                }
            }
        }
    }

    private static void describeLooper(ChampZoneRepetee zr, String indent, StringBuilder sb) {
        int rows = zr._getOccurrence();
        // The selected row is the looper's value; 0, or a value that cannot be read, means none.
        int selected = safeInt(zr.getValeur());
        sb.append(" (").append(rows).append(rows == 1 ? " row" : " rows");
        if (selected > 0) {
            sb.append(", row ").append(selected).append(" selected");
        }
        sb.append(")\n");
        // Only fields visible on the looper itself are listed, and each row may still hide one of
        // them through visibleInRow.
        List<AltitudeItem> fields = new ArrayList<AltitudeItem>();
        for (Iterator<?> it = zr.getLstFils(); it != null && it.hasNext();) {
            Object o = it.next();
            if (o instanceof AltitudeItem && ((AltitudeItem) o)._isVisible()) {
                fields.add((AltitudeItem) o);
            }
        }
        for (int row = 1; row <= rows; row++) {
            sb.append(indent).append("  ").append(row).append(':');
            // Rows are counted from 1, and each cell is then read from the row by the field's
            // name.
            WDObjet ligne = zr.get(new WDEntier(row));
            for (AltitudeItem field : fields) {
                String v;
                try {
                    WDObjet cellule = ligne.get(new WDChaineA(field._getNom()));
                    if (!visibleInRow(cellule)) {
                        continue;
                    }
                    v = text(cellule.getValeur());
                } catch (RuntimeException e) {
                    // A cell that cannot be read shows as ?, so one bad cell does not fail the
                    // whole screen.
                    v = "?";
                }
                // Empty cells are left out, so a row may show only its number.
                if (v.length() > 0) {
                    sb.append(' ').append(field._getNom()).append('=').append(quote(v));
                }
            }
            sb.append('\n');
        }
    }

    /** Whether the field is visible in this row (its ..Visible may be set row by row). */
    private static boolean visibleInRow(WDObjet cellule) {
        try {
            WDObjet visible = cellule.getProp(EWDPropriete.PROP_VISIBLE);
            // A missing visible property means visible, and a property that cannot be read counts
            // as visible too.
            return visible == null || visible.getBoolean();
        } catch (RuntimeException e) {
            return true;
        }
    }

    private static void describePages(WDChampFenetreInterneExt iw, String indent, StringBuilder sb) {
        // The page count is the number of elements in the control's data model, or 0 without one.
        int pages = iw.getModeleDonnees() != null ? iw.getModeleDonnees().getNbElement() : 0;
        sb.append(" (page ").append(iw.getPosition()).append(" of ").append(pages).append(')');
        WDNamedControl shown = iw.getFenetreInterneChargee();
        if (shown != null) {
            sb.append(": ").append(shown._getNom()).append('\n');
            describeControls(shown, indent + "  ", sb);
        } else {
            sb.append('\n');
        }
    }

    private static void describeCombo(WDCombo combo, String libelle, StringBuilder sb) {
        if (libelle.length() > 0) {
            sb.append(' ').append(quote(libelle));
        }
        int n = combo._getNbElements();
        int selected = safeInt(combo.getValeur());
        // The selected item is shown from 1, or - when none is selected, and the items are listed
        // as number and text, e.g. = 2 [1 Red | 2 Blue].
        sb.append(" = ").append(selected > 0 ? String.valueOf(selected) : "-").append(" [");
        for (int i = 1; i <= n; i++) {
            if (i > 1) {
                sb.append(" | ");
            }
            sb.append(i).append(' ').append(text(combo.get(i)));
        }
        sb.append("]\n");
    }

    private static String value(AltitudeItem champ) {
        View vue = champ.getCompPrincipal();
        String v;
        try {
            // A value that cannot be read shows as ?.
            v = text(champ.getValeur());
        } catch (RuntimeException e) {
            return "?";
        }
        // An image control with an empty value is described by its drawn points instead, and stays
        // empty when none are drawn.
        if (champ instanceof WDChampImage && v.isEmpty()) {
            int drawn = drawnPoints((WDChampImage) champ);
            return drawn > 0 ? "(drawing: " + drawn + " points not white)" : v;
        }
        if (vue instanceof TextView && isPassword((TextView) vue) && v.length() > 0) {
            // Password fields show one * per character, so abc12 gives *****; an empty value stays
            // empty.
            return v.replaceAll(".", "*");
        }
        return v;
    }

    /** Points of the image control's drawing (or image) that are not white. */
    public static int drawnPoints(WDChampImage image) {
        int n = 0;
        // Every pixel in the control's width by height is read, so the cost grows with the area. A
        // pixel is counted unless its colour value is -1 or 0xFFFFFF.
        for (int x = 0; x < image._getLargeur(); x++) {
            for (int y = 0; y < image._getHauteur(); y++) {
                int couleur = image.getCouleurPixel(x, y);
                if (couleur != -1 && couleur != 0xFFFFFF) {
                    n++;
                }
            }
        }
        return n;
    }

    private static boolean isPassword(TextView vue) {
        // Keeps the class and variation bits and drops the flags, then compares the result with
        // the three password combinations: text, number and web text.
        int variation = vue.getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
        return variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
    }

    private static int safeInt(WDObjet o) {
        try {
            // Null, or a value that cannot be read as an integer, gives 0, which callers take as
            // nothing selected.
            return o == null ? 0 : o.getInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String text(WDObjet o) {
        if (o == null) {
            return "";
        }
        // A null string becomes empty and anything else is trimmed, so blank values read as
        // absent.
        String s = o.getString();
        return s == null ? "" : s.trim();
    }

    private static String quote(String s) {
        // CR LF is replaced first, so that it becomes a single \n; single LF and CR follow. For
        // example, a CR LF b gives "a\nb" with a literal backslash and n.
        return '"' + s.replace("\r\n", "\\n").replace("\n", "\\n").replace("\r", "\\n") + '"';
    }
}
