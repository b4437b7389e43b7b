package com.video.basemoudle.bossPlatform

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.MessageDigest

/**
 * Client of the config server: Retrofit services on its base URL and the access key of a call.
 */
object BossPlatform {

    /**
     * The config server. A setting: it points at this machine (the stub server in stubs/),
     * port 8765 unless the system property "fx.server" names another base URL; tests set it to
     * the port their server got.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("fx.server", "http://127.0.0.1:8765/")

    @JvmStatic
    fun <T> createBossApi(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)

    /**
     * MD5 (hex) of the parameters sorted by name as "name=value" joined by "&", so the server can
     * check that the body it got is the one the key was made for.
     */
    @JvmStatic
    fun generateAccessKey(params: Map<String, String>): String {
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        return MessageDigest.getInstance("MD5").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
