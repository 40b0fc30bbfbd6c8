// Stand-in for Firebase Crashlytics' event-file filters: 1 = every event file, 2 = normal-priority event files.
package filters;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    public final int type;

    public ReportFileFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean accept(File dir, String name) {
        boolean event = name.startsWith("event");
        return type == 2 ? event && !name.endsWith("_") : event;
    }
}
