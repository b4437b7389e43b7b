/*
 * Pairs a data string with its signature; serializable and mutable.
 */
package com.video.xiapilib

import java.io.Serializable

data class Receipt(
    var data: String,
    var signature: String
) : Serializable
