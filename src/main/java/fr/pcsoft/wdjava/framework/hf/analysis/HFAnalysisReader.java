/*
 * Reads a session's analysis stream to its end without decoding it, and leaves the session
 * untouched; read is the only entry point.
 */
package fr.pcsoft.wdjava.framework.hf.analysis;

import fr.pcsoft.wdjava.framework.hf.HFSession;
import fr.pcsoft.wdjava.framework.log.DebugLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lecture de l'analyse du projet (description des fichiers, rubriques et connexions) dans une session HF.
 * <p>
 * Ce runtime ne décode pas le format binaire de l'analyse : le flux est consommé et la session reste
 * non prête, ce que HFOperations.loadProjectAnalysis signale.
 */
public final class HFAnalysisReader {

   private HFAnalysisReader() {
   }

   /** Lit l'analyse contenue dans flux pour session. */
   public static void read(HFSession session, InputStream flux) {
      byte[] buffer = new byte[4096];
      try {
         // Reads and discards 4096-byte chunks until the end of the stream; the stream is not
         // closed here.
         while (flux.read(buffer) != -1) {
            // contenu non décodé
         }
      } catch (IOException e) {
         // A read failure is only logged, and read returns normally either way.
         DebugLog.logWarning("Lecture de l'analyse interrompue", e);
      }
   }
}
