/*
 * Runs the whole app under Robolectric against a local server and follows it from screen to
 * screen. The companion starts the server and puts its address in the fx.server system property
 * before the test runs. start() then launches the manifest's launch intent, lets the looper run,
 * pictures the activity and takes the next activity it started, until none comes. Each launch
 * passes the previous controller to AppDriver.launch, so activities are driven in the order the
 * app starts them. picture() draws the window's decor view into a PNG file.
 */
package com.video.fxmaster

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.FxStubServer
import java.io.File

/**
 * The start command (not a test: Surefire runs it only when named):
 *
 *     mvn -B test -Dtest=AppStart
 *
 * Starts the stand-in server of stubs/ on this machine and points the app's settings at it; then,
 * as Android would, Robolectric creates the application class of the manifest, and the launcher
 * activity comes up from the manifest's launcher intent. The main looper runs so each screen goes
 * on by itself; every activity that comes up is printed and pictured in target/screens
 * (-Dscreens.dir=... names another folder).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    companion object {
        lateinit var server: FxStubServer

        /** Before the application starts, so its clients take the server's address. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = FxStubServer.start(0)
            System.setProperty("fx.server", server.baseUrl())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Printed first so the address is in the output even when a later launch fails.
        println("server: ${server.baseUrl()}")
        println("application: ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        var controller: ActivityController<Activity>? = null
        // The loop ends when nextStarted yields null, that is when no activity was started within
        // the 10 s window; a screen that starts nothing is the last one pictured.
        while (intent != null) {
            controller = AppDriver.launch(intent, controller)
            val activity = controller.get()
            println("activity ${++count}: ${activity.javaClass.name}")
            // time for the screen to settle and its images to arrive
            AppDriver.drive(1500) { false }
            picture(activity, "$count-${activity.javaClass.simpleName}")
            intent = AppDriver.nextStarted(10_000)
        }
        server.stop()
    }

    private fun picture(activity: Activity, name: String) {
        val root: View = activity.window.decorView
        // The decor view must already have a size: a zero width or height would make
        // Bitmap.createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs() does nothing when the folder exists; names are the count plus the simple class
        // name, such as 2-MainActivity.png, so a screen that comes up twice does not overwrite its
        // earlier picture.
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        val file = File(dir, "$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${file.path}")
    }
}
