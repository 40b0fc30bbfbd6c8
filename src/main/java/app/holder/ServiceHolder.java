/*
 * Builds RxJava schedulers while this class is being initialized, and publishes the I/O and
 * computation ones as constants. Each scheduler type has a factory Callable whose call() reads a
 * static INSTANCE from a matching holder class. The JVM therefore constructs each scheduler only
 * when its holder class is first touched, and only once. The static block passes four factories to
 * SchedulerUtils.requireScheduler in a fixed order: new-thread, I/O, computation, then single.
 */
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

    /**
     * Set in the static block from the value requireScheduler returns for an IoFactory.
     */
    public final static Scheduler IO;
    public final static Scheduler COMPUTATION;

    static {
        // The result is not kept. Only IO and COMPUTATION are stored.
        SchedulerUtils.requireScheduler(
                new NewThreadFactory()
        );
        // IO and COMPUTATION are final, so the compiler requires this block to assign each of them
        // exactly once.
        IO = SchedulerUtils.requireScheduler(
                new IoFactory()
        );
        // COMPUTATION holds the computation scheduler from ComputationFactory.
        COMPUTATION = SchedulerUtils.requireScheduler(
                new ComputationFactory()
        );
        int priority = SchedulerConfig.priority;
        SchedulerUtils.requireScheduler(
                new SingleFactory()
        );
    }

    /**
     * Callable is used without a type argument, so call() is typed as Object even though it hands
     * back the IoScheduler held by IoHolder.
     */
    public final static class IoFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return IoHolder.INSTANCE;
        }

    }

    /**
     * Loaded, and its scheduler constructed, only when IoFactory.call() first reads INSTANCE.
     */
    public final static class IoHolder {

        public final static IoScheduler INSTANCE = new IoScheduler();

    }

    public final static class NewThreadFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }

    }

    /**
     * Follows the same holder pattern as IoHolder: the JVM builds INSTANCE once, on the first read
     * from NewThreadFactory.call().
     */
    public final static class NewThreadHolder {

        public final static NewThreadScheduler INSTANCE = new NewThreadScheduler();

    }

    public final static class SingleFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return SingleHolder.INSTANCE;
        }

    }

    public final static class SingleHolder {

        public final static SingleScheduler INSTANCE = new SingleScheduler();

    }

    public final static class ComputationFactory implements Callable {

        @Override
        public final Object call() throws Exception {
            return ComputationHolder.INSTANCE;
        }

    }

    public final static class ComputationHolder {

        public final static ComputationScheduler INSTANCE = new ComputationScheduler();

    }

}
