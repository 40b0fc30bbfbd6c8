/*
 * Fragment that keeps a title and shows it on its host activity, and on the support action bar
 * when the host is an AppCompatActivity. applyTitle always stores the text but writes it to the
 * host only while the fragment is added to an activity. onAttach and onStart repeat the call with
 * the stored title, so a title set earlier is applied by onStart at the latest. On RESULT_OK,
 * onActivityResult reads the extras for its request codes into local values.
 */
package app.sticker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

public class TitleFragment extends Fragment {
    /**
     * Set in onAttach; applyTitle sets the title through this reference.
     */
    public Activity attachedActivity;
    /**
     * Null until applyTitle is called. A null title is stored but never applied, so it does not
     * clear a title already shown.
     */
    public String title = null;

    public final void applyTitle(String newTitle) {
        this.title = newTitle;
        boolean canApply = true;
        // The activity is touched only when the fragment is added, has an activity and a title was
        // set. Before that the title is only stored.
        if (!(isAdded() && getActivity() != null) || newTitle == null) {
            canApply = false;
        }
        if (canApply) {
            this.attachedActivity.setTitle(newTitle);
            Activity activity = this.attachedActivity;
            if (activity instanceof AppCompatActivity) {
                ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (supportActionBar != null) {
                    // this.title equals newTitle here, because it was assigned at the start of the
                    // method.
                    supportActionBar.setTitle(this.title);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int index = 0;
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are read; other result codes return without touching the intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Codes 992 and 1000 read the content, font and color extras, with black as the
                // color default when color is absent.
                case 992:
                    intent.getStringExtra("content");
                    intent.getStringExtra("font");
                    intent.getIntExtra("color", Color.BLACK);
                    return;
                // Codes 993 and 996 turn every path in "selectedImages" into a file Uri. For
                // example, ["/a.jpg", "/b.jpg"] gives a two-element array. Code 995 uses only the
                // first path, and an empty or missing list skips the conversion.
                case 993:
                    ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("selectedImages");
                    if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                        int size = stringArrayListExtra.size();
                        Uri[] uriArr = new Uri[size];
                        // index starts at 0 and is shared with the 996 branch. Only one case runs per
                        // call, so each loop starts from 0.
                        while (index < size) {
                            uriArr[index] = Uri.fromFile(new File(stringArrayListExtra.get(index)));
                            index++;
                        }
                        return;
                    }
                    return;
                // Codes 994 and 999 read the result's data Uri.
                case 994:
                    intent.getData();
                    return;
                case 995:
                    ArrayList<String> stringArrayListExtra2 = intent.getStringArrayListExtra("selectedImages");
                    if (stringArrayListExtra2 != null && stringArrayListExtra2.size() > 0) {
                        Uri.fromFile(new File(stringArrayListExtra2.get(0)));
                        return;
                    }
                    return;
                case 996:
                    ArrayList<String> stringArrayListExtra3 = intent.getStringArrayListExtra("selectedImages");
                    if (stringArrayListExtra3 != null && stringArrayListExtra3.size() > 0) {
                        int size2 = stringArrayListExtra3.size();
                        Uri[] uriArr2 = new Uri[size2];
                        while (index < size2) {
                            uriArr2[index] = Uri.fromFile(new File(stringArrayListExtra3.get(index)));
                            index++;
                        }
                        return;
                    }
                    return;
                case 999:
                    intent.getData();
                    return;
                case 1000:
                    intent.getStringExtra("content");
                    intent.getStringExtra("font");
                    intent.getIntExtra("color", Color.BLACK);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedActivity = activity;
        applyTitle(this.title);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tells the host that this fragment takes part in the options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        applyTitle(this.title);
    }
}
