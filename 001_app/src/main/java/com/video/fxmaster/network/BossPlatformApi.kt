/*
 * Declares Retrofit POST calls to the conf endpoint, each returning the app config as an RxJava
 * Observable.
 */
package com.video.fxmaster.network

import com.video.fxmaster.models.data.AppConfigBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface BossPlatformApi {

    @POST("conf")
    fun getConfig(
        @Query("accesskey") accessKey: String,
        @Body body: Map<String, String>
    ): Observable<AppConfigBean>

    /**
     * Same request as getConfig, plus a debug query value that defaults to 1.
     */
    @POST("conf")
    fun getDebugConfig(
        @Query("debug") debug: Int = 1,
        @Query("accesskey") accessKey: String,
        @Body body: Map<String, String>
    ): Observable<AppConfigBean>
}
