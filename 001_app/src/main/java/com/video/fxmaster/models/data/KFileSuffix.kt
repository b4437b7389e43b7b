/*
 * Constant name suffixes for guide, source and key-frame files; every kind except the plain guide
 * also has a step-two form.
 */
package com.video.fxmaster.models.data

object KFileSuffix {
    const val guideKeyFrame = "_gesture"
    const val guideKeyFrameStep2 = "_gesture_step2"
    const val effectKeyFrame = "_effectKeyFrame"
    const val effectKeyFrameStep2 = "_effectKeyFrame_step2"
    const val effectGuide = "_guide"
    const val effectSource = "_source"
    const val effectSourceStep2 = "_source_step2"
}
