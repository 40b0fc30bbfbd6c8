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
                IntroActivity act = activity;
                // Resync from the pager first, since swipes change the page without passing
                // through this listener.
                act.currentPage = act.binding.viewPager.getCurrentItem();
                if (act.currentPage < act.onboardingItems.size()) {
                    act.currentPage = act.currentPage + 1;
                    act.binding.viewPager.setCurrentItem(act.currentPage);
                }
                // With 3 items, a click on page 2 steps currentPage to 3, which equals the size,
                // so the intro finishes.
                if(act.currentPage == act.onboardingItems.size()){
                    act.finishIntro();
                }
                break;
            default:
                // Any other id skips the remaining pages and finishes straight away.
                IntroActivity act_0 = activity;
                int i_0 = IntroActivity.INITIAL_PAGE;
                act_0.finishIntro();

        }
    }
}
