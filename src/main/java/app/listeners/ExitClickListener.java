/*
 * Click listener that closes ExitActivity, with a taskId fixed at construction choosing how.
 */
package app.listeners;

import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ExitActivity;

public final class ExitClickListener implements View.OnClickListener {

    public final ExitActivity activity;
    public final int taskId;

    public ExitClickListener(ExitActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // taskId 0 calls finishAffinity, which also finishes the activities below this one with
        // the same affinity. Any other value finishes only this activity.
        switch (taskId){
            case 0:
                activity.finishAffinity();
                break;
            default:
                activity.finish();

        }
    }
}
