// Stand-in for the base library com.yuyh.library (not served by any registry here): the shared
// background pool the app runs its database and socket work on, with an optional delay per task.
package com.yuyh.library.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {

    private static ThreadPool sIO;

    public static synchronized ThreadPool getIO() {
        if (sIO == null) {
            sIO = new ThreadPool("io", 4);
        }
        return sIO;
    }

    public static class ThreadPool implements Executor {
        private final ScheduledExecutorService mExecutor;

        ThreadPool(final String name, int size) {
            final AtomicInteger count = new AtomicInteger();
            mExecutor = Executors.newScheduledThreadPool(size, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });
        }

        @Override
        public void execute(Runnable runnable) {
            mExecutor.execute(runnable);
        }

        /**
         * Returns an executor that runs each task given to it after the delay on this pool.
         */
        public Executor setDelay(final long delay, final TimeUnit unit) {
            return new Executor() {
                @Override
                public void execute(Runnable runnable) {
                    mExecutor.schedule(runnable, delay, unit);
                }
            };
        }
    }
}
