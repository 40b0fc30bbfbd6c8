/*
 * Click listener that drives the intro pager: taskId 0 advances one page, and any other value ends
 * the intro at once.
 */
package app.listeners;

import android.view.View;

import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.IntroActivity;

public final class IntroNextClickListener implements View.OnClickListener {

    public final IntroActivity activity;
    public final int taskId;

    public IntroNextClickListener(IntroActivity activity, int taskId) {
        this.taskId= taskId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (taskId){
            case 0:
                // Rereading the pager keeps currentPage in step with swipes. Example: with 3 items
                // and page 2 showing, the index becomes 3, which equals the size, so finishIntro
                // runs right after the setCurrentItem call.
                activity.currentPage = activity.binding.viewPager.getCurrentItem();
                if (activity.currentPage < activity.onboardingItems.size()) {
                    activity.currentPage = activity.currentPage + 1;
                    activity.binding.viewPager.setCurrentItem(activity.currentPage);
                }
                if(activity.currentPage == activity.onboardingItems.size()){
                    activity.finishIntro();
                }
                break;
            default:
                activity.finishIntro();

        }
    }
}
