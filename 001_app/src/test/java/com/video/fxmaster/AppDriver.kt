/*
 * Helpers that let work on background threads reach the main looper: drive alternates 100 ms steps
 * of the looper clock with short real sleeps until a condition holds or real time runs out.
 * nextStarted builds on drive to wait for the next activity intent. launch then turns such an
 * intent into a resumed activity, stopping the one before it in the order the system uses.
 */
package com.video.fxmaster

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Runs the app the way Android would under Robolectric: the main looper (and its clock) moves on
 * while background threads work, and an activity the app starts is created from its intent.
 */
object AppDriver {

    /** Lets the main looper run, 100 ms of its clock at a time, until [done] or [realMs] pass. */
    fun drive(realMs: Long, done: () -> Boolean = { false }): Boolean {
        // The deadline is wall-clock time, separate from the looper's clock.
        val end = System.currentTimeMillis() + realMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // The short real sleep lets background threads progress and post back before the next
            // step.
            Thread.sleep(10)
        }
        // One last check after time runs out, so a result from the final step still counts.
        return done()
    }

    /** The next activity intent the app started, waiting up to [realMs]. */
    fun nextStarted(realMs: Long = 20_000): Intent? {
        var next: Intent? = null
        drive(realMs) {
            // nextStartedActivity removes the intent from the queue, so each intent is returned
            // only once.
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return next
    }

    /**
     * Creates, starts and resumes the activity [intent] names, as the system would: the one on
     * screen before ([previous]) pauses first, then stops, and is destroyed if it finished.
     */
    fun launch(intent: Intent, previous: ActivityController<*>? = null): ActivityController<Activity> {
        previous?.pause()
        val app = RuntimeEnvironment.getApplication()
        // resolveActivity must find a matching activity, or the !! throws.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        val next = Robolectric.buildActivity(cls, intent).setup()
        // The previous activity stops only after the new one has resumed, matching the system's
        // order.
        previous?.stop()
        if (previous?.get()?.isFinishing == true) previous.destroy()
        return next
    }
}
