/*
 * Runnable that passes a given TestSuiteActivity to one of its static methods, chosen by a taskId
 * fixed at construction: 0 calls c, and any other value calls d.
 */
package app.ui.testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class ActivityTaskRunnable implements Runnable {

    public final TestSuiteActivity activity;
    public final int taskId;

    public ActivityTaskRunnable(TestSuiteActivity activity,int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (taskId){
            case 0:
                TestSuiteActivity.c(activity);
                break;
            default:
                TestSuiteActivity.d(activity);

        }
    }
}
