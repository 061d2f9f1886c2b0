package com.mycompany.unitouch_reporting;

import java.io.BufferedReader;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README "Start"): runs the app under Robolectric from its launcher, with the stand-in servers
 * running on this machine, and drives it with a person's actions read one a line from the file (or named pipe) given
 * by the system property <code>app.script</code>. After each action it prints the window shown (see
 * {@link AppDriver}). Not a test: it is only run when selected (-Dtest=AppConsole), and does nothing without
 * <code>app.script</code>.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {

    @Rule
    public TemporaryFolder folders = new TemporaryFolder();

    @Test
    public void run() throws Exception {
        String script = System.getProperty("app.script");
        if (script == null || script.trim().isEmpty()) {
            return;
        }
        PrintStream out = System.out;
        BufferedReader in = Files.newBufferedReader(new File(script).toPath(), StandardCharsets.UTF_8);
        try (StandIns servers = StandIns.start(folders.getRoot())) {
            servers.writeSettings();
            out.print(servers.describe());
            AppDriver app = new AppDriver();
            out.println("> (launcher)");
            out.print(app.launch());
            for (String line; (line = in.readLine()) != null;) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.equalsIgnoreCase("quit")) {
                    break;
                }
                out.println("> " + line);
                out.print(app.perform(line));
                out.flush();
            }
            app.close();
        } finally {
            in.close();
        }
    }
}
