// Stand-in for Firebase Crashlytics' persistence FileStore (report and session folders under one root).
package crashreport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileStore {
    public final File rootDir;
    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    /**
     * Takes its root folder as an argument, whereas the Crashlytics FileStore builds its root
     * under the app's files directory from a Context.
     */
    public FileStore(File rootDir) {
        this.rootDir = rootDir;
        sessionsDir = mkdirs(new File(rootDir, "sessions"));
        reportsDir = mkdirs(new File(rootDir, "reports"));
        priorityReportsDir = mkdirs(new File(rootDir, "priority-reports"));
        nativeReportsDir = mkdirs(new File(rootDir, "native-reports"));
    }

    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }

    /** The file [name] in the session's folder, which is created when missing. */
    public File getSessionFile(String sessionId, String name) {
        return new File(mkdirs(new File(sessionsDir, sessionId)), name);
    }

    public static <T> List<T> toList(T[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static boolean recursiveDelete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) recursiveDelete(child);
        }
        return file.delete();
    }
}
