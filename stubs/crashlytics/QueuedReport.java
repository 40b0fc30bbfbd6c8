// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId under a made-up name.
package crashlytics;

import java.io.File;

public class QueuedReport {
    /**
     * Crashlytics' class also holds the report itself.
     */
    private final String reportId;
    private final File reportFile;

    public QueuedReport(String reportId, File reportFile) {
        this.reportId = reportId;
        this.reportFile = reportFile;
    }

    public String getReportId() {
        return reportId;
    }

    public File getReportFile() {
        return reportFile;
    }
}
