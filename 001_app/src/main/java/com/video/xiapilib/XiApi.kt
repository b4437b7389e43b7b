package com.video.xiapilib

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reports to the receipt server: the first launch and each purchase receipt (in-app-liquidate).
 * Each report is a JSON object sent as the form field "data", in the background; a failed report
 * is only logged.
 */
object XiApi {

    /**
     * The receipt server. A setting: it points at this machine (the stand-in server in stubs/),
     * port 8765 unless the system property "fx.server" names another base URL; tests set it to
     * the port their server got.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("fx.server", "http://127.0.0.1:8765/")

    // Built for each report (there are few), so it uses the base URL as it is set at that time.
    private val service: XiService
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(XiService::class.java)

    @JvmStatic
    fun postFirstLaunch() {
        send(service.postFirstLaunch(data(mapOf("time" to System.currentTimeMillis()))))
    }

    @JvmStatic
    fun postIap(type: String, price: Float, sku: String, receipt: String, currency: String) {
        send(
            service.postLiquidate(
                data(mapOf("type" to type, "price" to price, "sku" to sku, "receipt" to receipt, "currency" to currency))
            )
        )
    }

    private fun data(fields: Map<String, Any>): String = Gson().toJson(
        fields + mapOf("package" to AppUtils.getAppPackageName(), "version" to AppUtils.getAppVersionName())
    )

    private fun send(call: Observable<Response<Any>>) {
        call.subscribeOn(Schedulers.io()).subscribe({ response ->
            if (!response.isSuccessful) Log.w("XiApi", "report refused: ${response.code()}")
        }, { Log.w("XiApi", "report failed", it) })
    }
}
