/*
 * Provides one process-wide instance, built lazily on the first getInstance. It sends background
 * work to a cached pool of daemon threads named ultra-work-1, ultra-work-2 and so on, and sends UI
 * work to a handler on the main looper.
 */
package com.brivilin.ultra.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 线程调度：后台任务进线程池，界面任务回主线程。
 */
class ThreadManager private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Daemon threads do not keep the process alive, and the atomic counter gives each new thread a
     * unique name.
     */
    private val workers: ExecutorService = Executors.newCachedThreadPool(object : ThreadFactory {
        private val count = AtomicInteger()

        override fun newThread(r: Runnable): Thread =
            Thread(r, "ultra-work-${count.incrementAndGet()}").apply { isDaemon = true }
    })

    fun runOnWorkThread(task: Runnable) {
        workers.execute(task)
    }

    /**
     * Runs at once when called on the main thread; otherwise the task is posted to it.
     */
    fun runOnUIThread(task: Runnable) {
        // Comparing loopers tells whether the caller is already on the main thread; in that case
        // the task runs before runOnUIThread returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler.post(task)
        }
    }

    companion object {
        private val shared by lazy { ThreadManager() }

        @JvmStatic
        fun getInstance(): ThreadManager = shared
    }
}
