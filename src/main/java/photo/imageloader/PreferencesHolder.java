/*
 * Constructing it opens the private "myPrefs" SharedPreferences into a static field. Each new
 * instance replaces what later readers of that field get.
 */
package photo.imageloader;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesHolder {
    public static SharedPreferences preferences;

    public PreferencesHolder(Context context) {
        preferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        preferences.edit();
    }
}
