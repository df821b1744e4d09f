package com.obtelor.main;

import android.os.Looper;

import backend.BackendServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend replacement for the tests: one server per JVM, started before the app's Config is
 * loaded, so that "xsh.server" points the app at it.
 */
class Backend {
	static final BackendServer server;

	static {
		try {
			server = BackendServer.start(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("xsh.server", "http://127.0.0.1:" + server.port());
	}

	/** Runs the main looper until the condition holds (read while the server is between calls), while the pool threads reach the server. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			synchronized (server) {
				if (condition.call()) {
					return;
				}
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}
}
