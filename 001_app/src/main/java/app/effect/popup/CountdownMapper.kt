/*
 * Turns a tick count into seconds left: with countdownSeconds at 3, ticks 0, 1 and 2 give 2, 1 and
 * 0.
 */
package app.effect.popup

import io.reactivex.functions.Function

internal class CountdownMapper<T : Any, R : Any>(private val owner: RecordActivity) : Function<T, R> {
    override fun apply(it: T): R =
        (owner.countdownSeconds.toLong() - (it as Number).toLong() - 1).toInt() as R
}
