// Stand-in for Firebase Crashlytics' file orders: 2 = by name, oldest event first; 3 = by name, newest first.
package sorting;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator<File> {
    public final int type;

    public FileComparator(int type) {
        this.type = type;
    }

    @Override
    public int compare(File a, File b) {
        int byName = a.getName().compareTo(b.getName());
        return type == 3 ? -byName : byName;
    }
}
