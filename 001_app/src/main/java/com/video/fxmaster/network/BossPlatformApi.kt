package com.video.fxmaster.network

import com.video.fxmaster.models.data.AppConfigBean
import io.reactivex.Observable
import annotations.a
import annotations.m_2
import annotations.r_2

interface BossPlatformApi {

    @m_2("conf")
    fun getConfig(
        @r_2("accesskey") accessKey: String,
        @a body: Map<String, String>
    ): Observable<AppConfigBean>

    /**
     * Same "conf" path as getConfig; debug defaults to 1, so callers pass only the key and body.
     */
    @m_2("conf")
    fun getDebugConfig(
        @r_2("debug") debug: Int = 1,
        @r_2("accesskey") accessKey: String,
        @a body: Map<String, String>
    ): Observable<AppConfigBean>
}
