package kr.co.lorribex.myasiatv.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper while real threads (HTTP calls to the stand-in server) finish. */
public final class Wait {

    private Wait() {
    }

    /** Idles the main looper until the condition holds; fails after timeoutMs of real time. */
    public static void until(BooleanSupplier condition, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Idling before each check lets callbacks that finished threads posted to the main
            // looper run. The 10 ms sleep gives those threads real time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so a condition met at the deadline
            // still passes.
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not met in " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
