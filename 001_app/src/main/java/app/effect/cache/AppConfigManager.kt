/*
 * Keeps the app configuration as Gson JSON in a private SharedPreferences file and caches the
 * parsed AppConfigBean in memory. When nothing is stored, it falls back to the bundled assets
 * config.json. getConfig loads lazily, while saveConfig persists the config, replaces the cache
 * and calls translate on every effect item and category.
 */
package app.effect.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import app.AppHolder
import com.video.fxmaster.models.data.AppConfigBean
import java.io.ByteArrayOutputStream

object AppConfigManager {
    private const val CONFIG_KEY = "config"
    private val prefs: SharedPreferences =
        AppHolder.context.getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE)

    // 当前使用的配置对象
    private var currentConfig: AppConfigBean? = null

    // 保存配置
    fun saveConfig(config: AppConfigBean?) {
        config?.let {
            prefs.edit().putString(CONFIG_KEY, Gson().toJson(it)).apply()
        }
        // A null argument stores nothing and reloads from prefs or assets instead.
        currentConfig = config ?: loadConfig()
        // 替换标签
        currentConfig?.videoEffect_config_v1?.let {
            for (info in it.items) {
                info.translate()
            }
            for (info in it.categories) {
                info.translate()
            }
        }
    }

    // 清除配置
    fun clearConfig() {
        // Only clears storage: currentConfig stays cached, so getConfig keeps returning the old
        // object until saveConfig runs.
        prefs.edit()?.putString(CONFIG_KEY, null)?.apply()
    }

    /**
     * An object cached here through loadConfig is not translated; only saveConfig applies
     * translate.
     */
    fun getConfig(): AppConfigBean? {
        if (currentConfig == null) {
            currentConfig = loadConfig()
        }
        return currentConfig
    }

    fun loadConfig(): AppConfigBean {
        // 从SharedPreferences获取配置对象，没有则读取assets中的默认配置
        var configJson = prefs.getString(CONFIG_KEY, null)
        if (configJson == null) {
            val inputStream = AppHolder.context.assets.open("config.json")
            val outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4 * 1024)
            var read = inputStream.read(buffer)
            while (read != -1) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
            inputStream.close()
            configJson = outputStream.toString("UTF-8")
        }
        return Gson().fromJson(configJson, AppConfigBean::class.java)
    }
}
