/*
 * Maps ticks the same way as CountdownMapper, reading countdownSeconds through CountdownStepAction
 * at each tick: with 4, tick 0 gives 3 and tick 3 gives 0.
 */
package app.effect.popup

import io.reactivex.functions.Function

internal class TimerTickMapper<T : Any, R : Any>(private val owner: CountdownStepAction) : Function<T, R> {
    override fun apply(it: T): R =
        (owner.owner.countdownSeconds.toLong() - (it as Number).toLong() - 1).toInt() as R
}
