/*
 * Receives errors from Rx subscriptions and discards them.
 */
package com.video.fxmaster.ui.activities

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }

}
