/*
 * Sets up the inherited recording screen for portrait use. It fixes the display size at 720 by
 * 1280, takes the view size from the device screen and picks the texture buffer size by device
 * level. The capture button's icon and tip text follow the tip-guide setting and whether capture
 * is enabled.
 */
package com.video.fxmaster.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.View
import app.AppHolder
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectBean
import app.effect.popup.RecordActivity
import app.prefs.AppConfig

class PortraitRecordActivity : RecordActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_portrait_record
    }


    override fun initViews() {
        // The display size stays 720 x 1280 on every device, while the view size below comes from
        // the actual screen.
        setDisplayHeight(1280)
        setDisplayWidth(720)
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        setViewWidth(point.x)
        setViewHeight(point.y)
    }

    override fun initMedia() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onTextureReady(texture: SurfaceTexture?) {
        if (AppHolder.deviceLevel != 2) {
            // Both buffer sizes keep a 9:8 ratio (630/560 = 1152/1024 = 1.125). The larger one is
            // used only when deviceLevel is 2.
            texture?.setDefaultBufferSize(630, 560)
        } else {
            texture?.setDefaultBufferSize(1152, 1024)
        }
    }

    override fun setCaptureEnabled(enabled: Boolean) {
        // The camera icon and the tips appear only when the guide setting is on and capture is
        // enabled; in every other case the capture icon shows and the tips are hidden.
        if (AppConfig.showTipGuide && enabled) {
            getToolButton()?.setImageResource(R.drawable.ic_camera3)
            getTipsText()?.visibility = View.VISIBLE
        } else {
            getToolButton()?.setImageResource(R.drawable.ic_capture)
            getTipsText()?.visibility = View.INVISIBLE
        }
    }
    companion object EffectLauncher {

        fun start(context: Context, bean: EffectBean) {
            val intent = Intent(context, PortraitRecordActivity::class.java)
            // The bean is stored under the key EffectBean, so the receiving side has to read it
            // with that same key.
            intent.putExtra("EffectBean", bean)
            context.startActivity(intent)
        }
    }
}
