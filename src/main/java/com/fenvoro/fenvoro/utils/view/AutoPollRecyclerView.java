/*
 * Scrolls the list continuously by posting a Runnable every 50 ms that scrolls 2 px on each axis
 * and then re-posts itself. start and stop switch a static running flag, which every instance
 * shares, and a per-instance canRun flag. The task keeps going only while both flags are true and
 * the view can still be reached. A touch press pauses scrolling, and release or cancel resumes it,
 * but only after start has run once.
 */
package com.fenvoro.fenvoro.utils.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Static, so calling stop on any instance clears it, and the loop checks of every instance
     * then end.
     */
    public static boolean running = false;
    /**
     * Set by start and never cleared in this class, so it only records that polling was started;
     * touch release restarts only when it is set.
     */
    private boolean canRun;
    private static final long TIME_AUTO_POLL = 50L;
    AutoPollTask autoPollTask = new AutoPollTask(this);


    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public void start() {
        //开启自动轮询
        if (running) stop();
        canRun = true;
        running = true;
        this.postDelayed(autoPollTask, TIME_AUTO_POLL);
    }
    public void stop() {
        running = false;
        this.removeCallbacks(autoPollTask);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                if (canRun) start();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
    static class AutoPollTask implements Runnable {
        /**
         * The queued task refers to the view only weakly, so a pending post does not keep a
         * discarded view reachable.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && AutoPollRecyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(2, 2);
                // Re-posting gives about 20 steps per second (1000 / 50), which is roughly 40 px
                // per second on each axis.
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}
