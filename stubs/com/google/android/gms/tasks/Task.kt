// Stand-in for Play services Tasks (Task, Tasks and their listener types): a task completes once.
package com.google.android.gms.tasks

import java.util.concurrent.Callable
import java.util.concurrent.Executor

class Task<T> internal constructor() {
    private var done = false
    private var value: T? = null
    var exception: Exception? = null
        private set
    private val listeners = mutableListOf<OnCompleteListener<T>>()

    val isComplete: Boolean @Synchronized get() = done
    val isSuccessful: Boolean @Synchronized get() = done && exception == null
    val result: T
        @Synchronized get() {
            check(done) { "Task is not yet complete" }
            // Play services throws RuntimeExecutionException here, a RuntimeException subclass
            // wrapping the cause.
            exception?.let { throw RuntimeException(it) }
            @Suppress("UNCHECKED_CAST") return value as T
        }

    internal fun complete(result: T?, error: Exception?) {
        val toCall = synchronized(this) {
            check(!done) { "Task is already complete" }
            done = true; value = result; exception = error
            listeners.toList().also { listeners.clear() }
        }
        // Listeners run on the completing thread here, not on the main thread as in Play services.
        toCall.forEach { it.onComplete(this) }
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        val now = synchronized(this) { if (!done) listeners.add(listener); done }
        // Called at once on the caller's thread; Play services posts the listener to the main
        // thread.
        if (now) listener.onComplete(this)
        return this
    }
}

object Tasks {
    @JvmStatic fun <T> forResult(result: T): Task<T> = Task<T>().also { it.complete(result, null) }

    @JvmStatic fun <T> forException(e: Exception): Task<T> = Task<T>().also { it.complete(null, e) }

    @JvmStatic fun <T> call(executor: Executor, callable: Callable<T>): Task<T> {
        val task = Task<T>()
        executor.execute {
            try { task.complete(callable.call(), null) } catch (e: Exception) { task.complete(null, e) }
        }
        return task
    }
}

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }

fun interface OnSuccessListener<T> { fun onSuccess(result: T) }

fun interface Continuation<T, R> { fun then(task: Task<T>): R }

fun interface SuccessContinuation<T, R> { fun then(result: T): Task<R> }
