package com.app.test;

import static org.junit.Assume.assumeTrue;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test harness: one LWJGL window per test JVM (LWJGL's Display is static), whose render thread runs
 * the listener a test hands it. libGDX 0.9.9 ships desktop natives for x86 only.
 */
public final class DesktopGame implements ApplicationListener {
    private static final DesktopGame INSTANCE = new DesktopGame();
    private static LwjglApplication app;
    /**
     * Read by the window's callbacks on the render thread.
     */
    private volatile ApplicationListener listener;

    /** Skips the calling test on machines that libGDX 0.9.9 has no desktop natives for. */
    public static void assumeNatives() {
        String arch = System.getProperty("os.arch");
        assumeTrue("libGDX 0.9.9 ships desktop natives for x86 only, not for " + arch,
                arch.equals("amd64") || arch.equals("x86_64") || arch.equals("x86") || arch.equals("i386"));
    }

    /** Runs listener in the window, after disposing the one before; null leaves an empty window. */
    public static synchronized void start(final ApplicationListener listener) {
        // A failed assumption skips the test before any window is made.
        assumeNatives();
        if (app == null) {
            LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
            cfg.useGL20 = true;
            cfg.width = 480;
            cfg.height = 720;
            // With forceExit, closing the window calls System.exit and ends the test JVM.
            cfg.forceExit = false;
            // The window always runs INSTANCE; tests swap the listener inside it instead of
            // opening new windows.
            app = new LwjglApplication(INSTANCE, cfg);
            // Ends the render loop (window and OpenAL closed) before the JVM exits; a loop still
            // running then crashes the JVM in native code and leaves an hs_err file.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    app.stop();
                }
            });
        }
        run(new Callable<Void>() {
            public Void call() {
                // The previous listener is disposed on the render thread before the next is
                // created.
                if (INSTANCE.listener != null) INSTANCE.listener.dispose();
                INSTANCE.listener = listener;
                if (listener != null) {
                    listener.create();
                    // resize after create, as libGDX does when an application starts.
                    listener.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                }
                return null;
            }
        });
    }

    /** Runs code on the render thread and returns its result. */
    public static <T> T run(final Callable<T> code) {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        final CountDownLatch done = new CountDownLatch(1);
        // Runs at the next frame; start must have been called first, and calling run from the
        // render thread itself waits out the timeout.
        app.postRunnable(new Runnable() {
            public void run() {
                try {
                    result.set(code.call());
                } catch (Throwable t) {
                    error.set(t);
                }
                // Counted down after the catch, so the waiting thread always wakes, even when code
                // threw.
                done.countDown();
            }
        });
        try {
            // Long enough for a first start under x86 emulation (window, Mesa and game create took
            // over 60 s on a loaded machine).
            if (!done.await(300, TimeUnit.SECONDS)) throw new AssertionError("render thread did not answer");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Errors from the render thread are rethrown as they are, so failed assertions keep their
        // message; checked exceptions are wrapped.
        if (error.get() instanceof RuntimeException) throw (RuntimeException) error.get();
        if (error.get() instanceof Error) throw (Error) error.get();
        if (error.get() != null) throw new RuntimeException(error.get());
        return result.get();
    }

    /** Lets the window render the given number of frames. */
    public static void frames(int count) {
        // Each empty call returns only after the render thread has reached the next frame.
        for (int i = 0; i < count; i++) run(new Callable<Void>() {
            public Void call() {
                return null;
            }
        });
    }

    public void create() {
    }

    public void resize(int width, int height) {
        if (listener != null) listener.resize(width, height);
    }

    public void render() {
        if (listener != null) listener.render();
    }

    public void pause() {
        if (listener != null) listener.pause();
    }

    public void resume() {
        if (listener != null) listener.resume();
    }

    public void dispose() {
        if (listener != null) listener.dispose();
    }
}
