/*
 * Starts one stub server on the first read of server, with port 0 letting the system pick a free
 * port, and points both clients at it; waitFor polls every 20 ms and checks once more at the
 * deadline.
 */
package stubserver

import com.video.basemoudle.bossPlatform.BossPlatform
import com.video.xiapilib.XiApi

/** One stand-in server on a free port for the whole test run, with the app's clients pointed at it. */
object TestServer {
    val server: FxStubServer by lazy {
        FxStubServer.start(0).also {
            BossPlatform.baseUrl = it.baseUrl()
            XiApi.baseUrl = it.baseUrl()
        }
    }

    /** Waits up to 5 s for [done]. */
    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
        return done()
    }
}
