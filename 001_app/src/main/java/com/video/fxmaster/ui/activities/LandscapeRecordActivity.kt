/*
 * Landscape recording screen built on the base record screen. It fixes the video size at 1280 by
 * 720 and sizes the preview to the full screen. It picks the texture buffer size from the device
 * level and switches the capture tool icon and tip.
 */
package com.video.fxmaster.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.view.View
import app.AppHolder
import com.video.fxmaster.R
import com.video.fxmaster.models.data.EffectBean
import app.effect.popup.RecordActivity
import app.prefs.AppConfig

class LandscapeRecordActivity : RecordActivity() {


    /**
     * Empty override, so this screen sets up no media of its own here.
     */
    override fun initMedia() {
    }

    override fun onTextureReady(texture: SurfaceTexture?) {
        // Only device level 2 gets the larger buffer, and every other level uses the smaller one;
        // a null texture is skipped.
        if (AppHolder.deviceLevel != 2) {
            // 设置默认缓冲区大小为 560 x 630
            texture?.setDefaultBufferSize(560, 630)
        } else {
            // 否则设置为 1024 x 1152
            texture?.setDefaultBufferSize(1024, 1152)
        }
    }
    // 获取布局资源 ID
    override fun getLayoutResId(): Int {
        return R.layout.activity_record_horizontal
    }
    /**
     * 初始化视图
     * 配置横屏模式下的视频尺寸和视图尺寸
     */
    override fun initViews() {
        // 设置横屏的视频分辨率
        displayHeight = 720
        displayWidth = 1280
        val point = Point()
        // 获取屏幕尺寸
        windowManager.defaultDisplay.getSize(point)
        // The view size comes from the display size in pixels, not from the video resolution set
        // above.
        viewWidth = point.x
        viewHeight = point.y
    }

    /**
     * 根据状态切换工具按钮图标和提示文字的显示
     */
    override fun setCaptureEnabled(enabled: Boolean) {
        // The long-tap icon and tip need both the tip guide setting and enabled; otherwise the tip
        // is hidden but keeps its layout space.
        if (AppConfig.showTipGuide && enabled) {
            toolButton?.setImageResource(R.drawable.ic_long_tap)
            tipsText?.visibility = View.VISIBLE
        } else {
            toolButton?.setImageResource(R.drawable.ic_touch)
            tipsText?.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * 启动横屏录制 Activity
         * @param context 应用上下文
         * @param effectBean 特效信息
         */
        fun start(context: Context, effectBean: EffectBean) {
            // 构建启动 Intent
            val intent = Intent(context, LandscapeRecordActivity::class.java)
            // 传递特效信息
            intent.putExtra("EffectBean", effectBean)
            // 启动 Activity
            context.startActivity(intent)
        }
    }
}
