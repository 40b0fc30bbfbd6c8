package app.holder;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import scheduler.SchedulerConfig;
import io.reactivex.internal.schedulers.SingleScheduler;
import app.rx.utils.SchedulerUtils;

public final class ServiceHolder {

    public final static Scheduler first;
    public final static Scheduler second;

    static {
        // The result is not kept. Only first and second are stored.
        SchedulerUtils.requireScheduler(
                new SecondFactory()
        );
        first = SchedulerUtils.requireScheduler(
                new FirstFactory()
        );
        // second holds the computation scheduler from FourthFactory. The factory numbers do not
        // follow the field names.
        second = SchedulerUtils.requireScheduler(
                new FourthFactory()
        );
        int priority = SchedulerConfig.priority;
        SchedulerUtils.requireScheduler(
                new ThirdFactory()
        );
    }

    /**
     * INSTANCE lives in a separate holder class, so the scheduler is built only on the first
     * call(). JVM class initialization makes that happen once, even across threads.
     */
    public final static class FirstFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return FirstHolder.INSTANCE;
        }

    }

    /**
     * Loaded, and its scheduler constructed, only when FirstFactory.call() first reads INSTANCE.
     */
    public final static class FirstHolder {

        public final static IoScheduler INSTANCE = new IoScheduler();

    }

    public final static class SecondFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return SecondHolder.INSTANCE;
        }

    }

    public final static class SecondHolder {

        public final static NewThreadScheduler INSTANCE = new NewThreadScheduler();

    }

    public final static class ThirdFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return ThirdHolder.INSTANCE;
        }

    }

    public final static class ThirdHolder {

        public final static SingleScheduler INSTANCE = new SingleScheduler();

    }

    public final static class FourthFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return FourthHolder.INSTANCE;
        }

    }

    public final static class FourthHolder {

        public final static ComputationScheduler INSTANCE = new ComputationScheduler();

    }

}
