/*
 * Counts down a fixed duration on a Handler, supporting pause and resume, and calls onTicked when
 * the remaining time runs out. The remaining duration shrinks on each pause.
 */
package app.banner;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A simple countdown timer that uses a handler.
 */
public abstract class CountdownTimer {

    public final Handler handler = new Handler();

    public long durationMillis;
    public long startTime;
    public long pausedElapsed;
    public boolean running;

    public CountdownTimer(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public long getElapsed() {
        if (running) {
            // While running, the total is the stored pausedElapsed plus the time since the last
            // start.
            return pausedElapsed + SystemClock.elapsedRealtime() - startTime;
        }

        return pausedElapsed;
    }

    public void start() {
        if (running) {
            return;
        }

        running = true;
        startTime = SystemClock.elapsedRealtime();

        if (durationMillis > 0) {
            handler.postDelayed(tickRunnable, durationMillis);
        } else {
            handler.post(tickRunnable);
        }
    }

    public void pause() {
        if (!running) {
            return;
        }

        pausedElapsed += SystemClock.elapsedRealtime() - startTime;
        running = false;

        handler.removeCallbacks(tickRunnable);

        // The remaining time drops by the time since this start. For example, with 5000 ms and a
        // pause after 2000 ms, the next start waits 3000 ms.
        durationMillis = Math.max(0, durationMillis - (SystemClock.elapsedRealtime() - startTime));
    }

    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // pause() clears running and zeroes durationMillis before onTicked, so a late run does
            // nothing.
            if (running) {
                pause();
                onTicked();
            }
        }
    };

    /**
     * Called once the remaining time has run out.
     */
    protected abstract void onTicked();
}
