/*
 * Static helpers for RxJava 2 plumbing. They resolve a Scheduler from a Callable, hand errors that
 * have nowhere to go to the current thread's uncaught exception handler, and null-check a
 * Runnable.
 */
package app.rx.utils;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

public final class SchedulerUtils {

    /**
     * Any failure, including the null-result check here, is rethrown through
     * ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler result = scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }

            return result;
        } catch (Throwable ex) {
            // wrapOrThrow throws Errors directly and returns a RuntimeException to throw, wrapping
            // checked exceptions and passing runtime ones through unchanged.
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    public static void reportUnhandledError(Throwable error) {
        // A null error is replaced by a descriptive NullPointerException, so the handler always
        // receives a non-null Throwable.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException || error instanceof IllegalStateException || error instanceof NullPointerException
                || error instanceof IllegalArgumentException || error instanceof CompositeException)) {
            // The five listed types are passed on as they are; any other error arrives at the
            // handler wrapped in UndeliverableException, with the original as its cause.
            error = new UndeliverableException(error);
        }

        error.printStackTrace();
        Thread current = Thread.currentThread();
        // The handler is invoked directly rather than by throwing, so control returns here if the
        // handler does not stop the thread.
        current.getUncaughtExceptionHandler().uncaughtException(current, error);
    }

    public static void requireRunnable(Runnable run) {
        if (run == null) {
            throw new NullPointerException("run is null");
        }
    }
}
