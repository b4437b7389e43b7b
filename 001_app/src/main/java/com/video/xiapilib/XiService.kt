package com.video.xiapilib

import l.a.i_2
import t.c0
import annotations.c
import annotations.e
import annotations.m_2

interface XiService {

    /**
     * Sends one field, keyed "data", to the in-app-liquidate path.
     */
    @e
    @m_2("in-app-liquidate")
    fun postLiquidate(
        @c("data") data: String,
    ): i_2<c0<Any>>

}
