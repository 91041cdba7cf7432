package com.torbelix.android.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppExecutor<p>
 * An executor helper to observe concurrent threads based on their purpose<p>
 *
 */
public final class AppExecutor {
	/**
	 * Defaults exist before init, so the accessors never return null.
	 */
	private static AppThreads executors = new AppThreads();

	/**
	 * Initialize all executors
	 *
	 * @param diskIO     - disk I/O thread
	 * @param syncThread - data sync thread
	 * @param networkIO  - network I/O pool
	 */
	public static void init(final Executor diskIO, final Executor syncThread, final Executor networkIO) {
		// This replaces all three executors at once. Executors handed out earlier are not shut
		// down.
		executors = new AppThreads(diskIO, syncThread, networkIO);
	}

	/**
	 * Disk IO thread
	 */
	public static Executor diskIO() {
		return executors.diskIO;
	}

	/**
	 * Sync thread
	 */
	public static Executor syncThread() {
		return executors.syncThread;
	}

	/**
	 * Network IO pool
	 */
	public static Executor networkIO() {
		return executors.networkIO;
	}

	/**
	 * Network IO pool as a coroutine dispatcher
	 */
	public static CoroutineDispatcher networkIODispatcher() {
		return ExecutorsKt.from(networkIO());
	}

	/**
	 * Main thread
	 */
	public static Executor mainThread() {
		return executors.mainThread;
	}

	/** Runs the task on the sync thread. */
	public static void launchOnSyncThread(final Runnable task) {
		syncThread().execute(task);
	}

	/** Runs the task on the network pool, off the sync thread. */
	public static void launchOnAsyncThread(final Runnable task) {
		networkIO().execute(task);
	}

	/** Runs the task on the main thread. */
	public static void launchOnMainThread(final Runnable task) {
		mainThread().execute(task);
	}

	/**
	 * App thread observer class
	 */
	private static class AppThreads {
		/* Executors */
		private final Executor diskIO;
		private final Executor syncThread;
		private final Executor networkIO;
		private final Executor mainThread;

		/**
		 * C'tor
		 *
		 * @param diskIO     - disk io thread
		 * @param syncThread - sync thread
		 * @param networkIO  - network io pool
		 */
		private AppThreads(final Executor diskIO, final Executor syncThread, final Executor networkIO) {
			// The main thread executor is created here no matter what init receives.
			this.mainThread = new MainThreadExecutor();
			this.diskIO = diskIO;
			this.syncThread = syncThread;
			this.networkIO = networkIO;
		}

		/**
		 * Default C'tor
		 */
		private AppThreads() {
			// Disk and sync each have one thread, so their tasks run one at a time in submission
			// order. Network work shares up to 5 threads.
			this(Executors.newSingleThreadExecutor(new TentaThreadFactory("disk")),
				Executors.newSingleThreadExecutor(new TentaThreadFactory("sync")),
				Executors.newFixedThreadPool(5, new TentaThreadFactory("net_")));
		}

		/**
		 * Thread factory naming threads with a running counter
		 *
		 * @see ThreadFactory
		 */
		private static class TentaThreadFactory implements ThreadFactory {
			private final AtomicInteger mCount = new AtomicInteger(1);
			private final String name;

			private TentaThreadFactory(final String name) {
				this.name = name;
			}

			@Override
			public Thread newThread(@NonNull Runnable r) {
				// Threads are named like "disk#1" or "net_#3", with the counter starting at 1 for
				// each factory.
				return new Thread(r, name + '#' + mCount.getAndIncrement());
			}
		}

		/**
		 * Main thread executor
		 *
		 * @see Executor
		 */
		private static class MainThreadExecutor implements Executor {
			private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

			@Override
			public void execute(@NonNull Runnable command) {
				// This always posts, never runs inline, even when called on the main thread.
				mainThreadHandler.post(command);
			}
		}
	}
}
