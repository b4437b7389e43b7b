/*
 * Holds the effect catalogue from AppConfigManager for the UI. loadEffects posts the flat item
 * list and the per-category lists, marks the first eight items by EffectComparator as new, and
 * restores favorites from their own preferences file. prepareEffect yields an EffectBean at once
 * when the effect's files are complete on disk; otherwise it chains the zip download, the guide
 * download and the unzip, with progress split into two halves. Favorite and unlock state live in
 * separate SharedPreferences files opened lazily through PrefsLazy. updateFavorite does nothing
 * until loadEffects has posted items.
 */
package app.effect.cache

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AdHolder
import app.lyrics.LrcParser
import app.prefs.AppConfig
import com.video.fxmaster.models.data.EffectBean
import com.video.fxmaster.models.data.EffectInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet

class EffectViewModel : ViewModel() {
    // 监听特效数据变化
    val effectsLive = MutableLiveData<ArrayList<EffectInfo>>()

    /**
     * The outer list follows the config's category order, and each inner list holds that
     * category's items sorted by EffectComparator.
     */
    private val effectsGroup = MutableLiveData<ArrayList<ArrayList<EffectInfo>>>()

    val favoriteName = "favorite"
    private var favoriteSet: MutableSet<String> = LinkedHashSet()

    private val favoriteSp: SharedPreferences by lazy(
        PrefsLazy(
            this,
            0
        )
    )
    val unlockName = "unlock"
    private val unlockSp: SharedPreferences by lazy(
        PrefsLazy(
            this,
            1
        )
    )

    private fun getFavoritePrefs(): SharedPreferences {
        return favoriteSp
    }

    val favoriteNames: Set<String>
        get() = favoriteSet

    /**
     * Reads prefs on every call rather than caching, unlike favoriteNames.
     */
    fun getUnlockedNames(): Set<String> {
        return unlockSp.getStringSet(
            unlockName,
            LinkedHashSet<String>()
        )!!
    }

    // 加载所有数据
    @SuppressLint("CheckResult")
    fun loadEffects() {
        AppConfigManager.getConfig()?.let { appConfigBean ->
            appConfigBean.videoEffect_config_v1?.let {
                // postValue delivers later on the main thread, so effectsLive.value may still be
                // null right after loadEffects returns.
                effectsLive.postValue(it.items)

                // 将特效按照category分类
                val groupList = ArrayList<ArrayList<EffectInfo>>(it.categories.size).apply {
                    val comparator = EffectComparator()
                    // 排序后前8个标记为new
                    it.items.sortedWith(comparator).forEachIndexed { index, info ->
                        info.isNew = index < 8
                    }
                    // 添加各分类的特效
                    it.categories.forEach { cate ->
                        // 属于该分类的特效
                        val group = ArrayList<EffectInfo>().apply {
                            // An item listed under several categories appears in each of those
                            // groups as the same object.
                            it.items.forEach { info ->
                                if (info.categories.contains(cate.name)) {
                                    add(info)
                                }
                            }
                        }

                        // Records the first-load time once. Because this runs inside the category
                        // loop, the time is set only when at least one category exists.
                        if (AppConfig.firstLoadDataTime == 0L) {
                            AppConfig.firstLoadDataTime = System.currentTimeMillis()
                        }
                        add(ArrayList(group.sortedWith(comparator)))
                    }
                }

                effectsGroup.postValue(groupList)

                // 读取收藏数据
                val temporaryHashSet = getFavoritePrefs().getStringSet(
                    favoriteName,
                    LinkedHashSet<String>()
                )!!
                // Only sets favorite to true; items not in the set keep whatever flag they already
                // had.
                favoriteSet =
                    temporaryHashSet
                for (info in it.items) {
                    if (favoriteSet.contains(info.effectName)) {
                        info.favorite = true
                    }
                }
            }
        }
    }

    val groupedEffectsLive: LiveData<ArrayList<ArrayList<EffectInfo>>>
        get() = effectsGroup

    /**
     * Resolves the effect's files in filePath by name suffix. _source must exist or !! throws,
     * while a missing _guide or _gesture becomes an empty string. Step-two fields are filled only
     * when needCombine is non-zero.
     */
    fun createEffectBean(effectInfo: EffectInfo, filePath: String): EffectBean {
        val lyrics = LrcParser.parseLrc(
            effectInfo.lyricsTexts,
            effectInfo.lyricsDurations
        )

        // 解析第二个特效的歌词
        val lyrics2 = if (effectInfo.needCombine == 0) null else LrcParser.parseLrc(
            effectInfo.lyricsTextsStep2,
            effectInfo.lyricsDurationsStep2
        )
        val sourcePath = EffectFileManager.findFileBySuffix(filePath, "_source")!!
        val sourcePathStep2 = if (effectInfo.needCombine == 0) null else EffectFileManager.findFileBySuffix(
            filePath,
            "_source_step2"
        )
        // A transparencyAdjust of exactly 0 becomes 0.4; any other value passes through unchanged.
        val config = EffectBean(
            effectInfo.effectName,
            effectInfo.sizeType,
            effectInfo.needCombine,
            EffectFileManager.findFileBySuffix(filePath, "_guide") ?: "",
            sourcePath,
            lyrics,
            EffectFileManager.findFileBySuffix(filePath, "_gesture") ?: "",
            EffectFileManager.findFileBySuffix(filePath, "_effectKeyFrame"),
            sourcePathStep2,
            if (effectInfo.needCombine == 0) null else EffectFileManager.findFileBySuffix(
                filePath,
                "_effectKeyFrame_step2"
            ),
            if (effectInfo.needCombine == 0) null else EffectFileManager.findFileBySuffix(
                filePath,
                "_gesture_step2"
            ),
            effectInfo.useOldFilter,
            effectInfo.tipsAppearTime?.toFloat() ?: 0f,
            effectInfo.tipsText,
            // 视频时长
            EffectFileManager.getVideoDuration(sourcePath),
            if (effectInfo.needCombine == 0) null else EffectFileManager.getVideoDuration(
                sourcePathStep2!!
            ),
            effectInfo.tipsTextStep2,
            effectInfo.tipsAppearTimeStep2,
            lyrics2,
            if (effectInfo.transparencyAdjust == 0f) 0.4f else effectInfo.transparencyAdjust
        )
        return config
    }


    /**
     * On the download path, zip progress reports 0 to 0.5 and guide progress 0.5 to 1, so a guide
     * that is half done shows 0.75. The folder handed to createEffectBean is the path emitted by
     * the unzip.
     */
    fun prepareEffect(
        effect: EffectInfo,
        listener: ((Float) -> Unit)
    ): Observable<EffectBean> {
        val folder = EffectFileManager.getEffectBasePath(effect.effectName)
        // On the cached path, a cold Observable builds the bean when it is subscribed, on the
        // subscriber's thread.
        return if (EffectFileManager.isEffectComplete(effect.effectName, folder, effect.needCombine)) {
            Observable.create<EffectBean> { it.onNext(createEffectBean(effect, folder)); it.onComplete() }
        } else {
            AdHolder.tracker?.onEvent("SourceDownloadStartClick")
            // 两步下载，各占一半进度
            EffectFileManager.downloadEffectZip(effect, ProgressCallback(listener))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { zipPath ->
                    EffectFileManager.downloadGuideVideo(effect, DownloadProgressAdapter(listener))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // The unzip needs the zip's path, not the guide's.
                        .map { zipPath }
                        .flatMap(SourceDownloadMapper(effect))
                        .map { createEffectBean(effect, it) }
                }
        }
    }

    fun updateFavorite(info: EffectInfo?, isFavorite: Boolean) {
        val allEffect = effectsLive.value ?: return// 未加载完成

        info?.favorite = isFavorite
        // Copies the set before changing it, since the set returned by getStringSet must not be
        // modified in place.
        favoriteSet = HashSet(favoriteSet)
        if (isFavorite) {
            favoriteSet.add(info?.effectName ?: "")
        } else {
            favoriteSet.remove(info?.effectName)
        }
        // 保存
        getFavoritePrefs().edit()
            .putStringSet(favoriteName, favoriteSet).apply()
        // 修改列表中的状态。要求effect name唯一
        for (item in allEffect) {
            // Also updates the listed item with the same name, because info need not be the same
            // object; the loop stops at the first match.
            if (info?.effectName.equals(item.effectName)) {
                item.favorite = isFavorite
                break
            }
        }
    }


    /**
     * True when the price is 0, the user is VIP, unlock-all is set, or the name is in the unlock
     * prefs. A null info is unlocked only by VIP or unlock-all.
     */
    fun isUnlocked(info: EffectInfo?): Boolean {
        return (info?.price == 0f ||
                (AppConfig.isVip)
                || (AppConfig.unlockAllResource)
                || (getUnlockedNames().contains(info?.effectName)))
    }
}
