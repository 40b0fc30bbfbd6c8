/*
 * Stores session events as UTF-8 JSON files and gathers report files from a FileStore. writeEvent
 * serializes one event, names its file from a per-instance counter, writes it into the session's
 * folder, then deletes files from that folder until no more than the limit from the settings
 * remain. Static helpers read and write whole UTF-8 files and delete lists of files. listAllFiles
 * joins three FileStore report folders into one ordered list.
 */
package crashreport;

import android.util.Log;

import androidx.annotation.NonNull;

import filters.ReportFileFilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import model.SessionEvent;

import reportjson.ReportJsonSerializer;

import settings.SettingsController;
import settings.SettingsProvider;

import sorting.FileComparator;

/**
 * Writes new events for a given session, ensuring each event file has a unique name.
 */
public final class SessionEventWriter {
  public static final int MAX_EVENTS = 15;

  public static final ReportJsonSerializer serializer = new ReportJsonSerializer();

  public static final Charset UTF8 = Charset.forName("UTF-8");

  @NonNull
  public final SettingsProvider settingsProvider;
  public final FileStore fileStore;
  /**
   * Starts at 0 for each writer, and getAndIncrement gives each writeEvent call a distinct number
   * even across threads. A new writer starts again at 0, so names are only unique within one
   * instance.
   */
  public final AtomicInteger eventCounter = new AtomicInteger(0);

  public SessionEventWriter(FileStore fileStore, SettingsController settingsProvider) {
    this.fileStore = fileStore;
    this.settingsProvider = settingsProvider;
  }

  public static final FileComparator FILE_COMPARATOR = new FileComparator(3);

  public static final ReportFileFilter EVENT_FILE_FILTER = new ReportFileFilter(2);

  public static void deleteFiles(List<File> files) {
    for (File file : files) {
      //noinspection ResultOfMethodCallIgnored
      file.delete();
    }
  }

  @NonNull
  public static String readFile(@NonNull File file) throws IOException {
    int bufferSize = 8192;
    byte[] buffer = new byte[bufferSize];
    ByteArrayOutputStream contents = new ByteArrayOutputStream();

    try (FileInputStream fis = new FileInputStream(file)) {
      // read returns -1 at end of stream, which ends the loop. All bytes are collected before
      // decoding, so a multibyte UTF-8 character split across two reads still decodes correctly.
      for (int bytesRead = 0; (bytesRead = fis.read(buffer)) > 0; ) {
        contents.write(buffer, 0, bytesRead);
      }
    }

    return new String(contents.toByteArray(), UTF8);
  }

  public static void writeFile(File file, String content) throws IOException {
    // FileOutputStream opened without append truncates an existing file, so the file ends up
    // holding exactly content.
    try (OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
      fw.write(content);
    }
  }

  /**
   * Collects the report files: the first two directories sorted together, followed by the
   * sorted files of the third one.
   */
  public final ArrayList<File> listAllFiles() {
    ArrayList<File> files = new ArrayList<>();
    files.addAll(FileStore.toList(fileStore.priorityReportsDir.listFiles()));
    files.addAll(FileStore.toList(fileStore.nativeReportsDir.listFiles()));

    // Sorting the first two folders together lets priority and native reports interleave by the
    // comparator, while files from reportsDir are sorted apart and always come after them.
    Collections.sort(files, FILE_COMPARATOR);

    List<File> reports = FileStore.toList(fileStore.reportsDir.listFiles());
    Collections.sort(reports, FILE_COMPARATOR);
    files.addAll(reports);

    return files;
  }

  /**
   * Writes a single event file for the given session, then drops the events beyond the limit
   * given by the settings.
   */
  public final void writeEvent(@NonNull SessionEvent aggregateEvent, @NonNull String sessionId, boolean isHighPriority) {
    // The cast holds for writers built by this constructor, which only accepts a
    // SettingsController.
    int maxEventsToKeep = ((SettingsController) settingsProvider).getSettings().sessionData.maxEvents;

    StringWriter writer = new StringWriter();
    try {
      // An IOException from encoding is ignored, and whatever the writer holds at that point is
      // still written to the file.
      ReportJsonSerializer.encoder.encode(aggregateEvent, writer);
    } catch (IOException ignored) {
    }
    String data = writer.toString();

    int eventNumber = eventCounter.getAndIncrement();
    // Zero-padding to ten digits keeps names sortable as text, for example counter 7 with high
    // priority gives "event0000000007_".
    String eventName = "event" + String.format(Locale.US, "%010d", eventNumber) + (isHighPriority ? "_" : "");

    try {
      writeFile(fileStore.getSessionFile(sessionId, eventName), data);
    } catch (IOException ex) {
      // A failed write is only logged, and the trimming below still runs.
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, ex);
    }

    // Finally, trim down the number of events we keep around.
    ReportFileFilter eventFilter = new ReportFileFilter(1);
    File sessionDir = new File(fileStore.sessionsDir, sessionId);
    sessionDir.mkdirs();
    // Only files accepted by the filter are counted, and sorting decides which of them come first
    // and are deleted first.
    List<File> values = FileStore.toList(sessionDir.listFiles(eventFilter));
    Collections.sort(values, new FileComparator(2));
    int numEvents = values.size();

    // Deletes from the front of the sorted list until the count reaches the limit: 17 event files
    // with a limit of 15 removes the first two.
    for (File toDelete : values) {
      if (numEvents <= maxEventsToKeep) {
        break;
      }

      FileStore.recursiveDelete(toDelete);
      numEvents--;
    }
  }
}
