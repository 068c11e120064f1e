package io.legado.app.xnovel.work.utils.interval

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * Counts from start to end, one step every period, on the main thread; it counts down when end
 * is below start. Interval(0, 1, TimeUnit.SECONDS, 60) emits 60, 59, ... 0 a second apart and
 * then finishes.
 *
 * @param end last value emitted
 * @param period time between two values, in unit
 * @param start first value emitted
 */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0
) {

    /**
     * The blocks run on the main thread, in the order they were added.
     */
    private val subscribeList = mutableListOf<Interval.(Long) -> Unit>()
    private val finishList = mutableListOf<Interval.(Long) -> Unit>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stepping is by one, so start 60 and end 0 give 61 values, the last 60 periods after start().
     */
    private var count = start

    private var state = IntervalStatus.STATE_IDLE

    private val ticker = object : Runnable {
        override fun run() {
            // If a subscribe block calls cancel(), the repost below still happens; this check ends
            // that later tick.
            if (state != IntervalStatus.STATE_ACTIVE) return
            subscribeList.forEach { it.invoke(this@Interval, count) }
            // The end check comes after emitting, so end itself reaches the subscribers before the
            // finish blocks run.
            if (count == end) {
                // Set idle before the finish blocks so one of them can call start() again.
                state = IntervalStatus.STATE_IDLE
                finishList.forEach { it.invoke(this@Interval, count) }
                return
            }
            // The direction comes from start and end; with start equal to end, one value is
            // emitted and then it finishes.
            if (end < start) count-- else count++
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    /** Called with each value. */
    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribeList.add(block)
        return this
    }

    /** Called once with the last value when the count reaches end. */
    fun finish(block: Interval.(Long) -> Unit): Interval {
        finishList.add(block)
        return this
    }

    /**
     * Cancels the interval when owner reaches lifeEvent, by default when it is destroyed.
     */
    fun life(owner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Interval {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    // The observer removes itself, so it cancels only once.
                    source.lifecycle.removeObserver(this)
                    cancel()
                }
            }
        })
        return this
    }

    /**
     * Starts from the first value; does nothing while already running.
     */
    fun start(): Interval {
        if (state == IntervalStatus.STATE_ACTIVE) return this
        state = IntervalStatus.STATE_ACTIVE
        // Restarting resets the count, so after cancel() the next start begins again from start.
        count = start
        // Posted rather than run directly, so the first value arrives on the main thread even when
        // start() is called elsewhere.
        handler.post(ticker)
        return this
    }

    /**
     * Stops without calling the finish blocks.
     */
    fun cancel() {
        state = IntervalStatus.STATE_IDLE
        // Removes the pending tick; a tick that is already running still finishes its blocks.
        handler.removeCallbacks(ticker)
    }
}
