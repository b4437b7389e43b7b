/*
 * Retrofit interface whose calls each POST a single form-encoded field named data and return an
 * RxJava Observable of the raw, untyped response.
 */
package com.video.xiapilib

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface XiService {

    /**
     * Response<Any> leaves the body untyped but lets the subscriber see the HTTP status.
     */
    @FormUrlEncoded
    @POST("in-app-liquidate")
    fun postLiquidate(
        @Field("data") data: String,
    ): Observable<Response<Any>>

    /**
     * Sends one field, keyed "data", to the first-launch path.
     */
    @FormUrlEncoded
    @POST("first-launch")
    fun postFirstLaunch(
        @Field("data") data: String,
    ): Observable<Response<Any>>

}
