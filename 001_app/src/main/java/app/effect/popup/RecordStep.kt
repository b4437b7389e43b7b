/*
 * Recording states, split into step one and step two, each with idle, countdown, recording and
 * finished.
 */
package app.effect.popup

enum class RecordStep {
    STEP1_IDLE,
    STEP1_IS_RECORDING,
    STEP1_IS_COUNTING_DOWN, // 录制源视频时的倒计时
    STEP1_FINISH_RECORD,
    STEP2_IDLE,
    STEP2_IS_COUNTING_DOWN, // 录制特效视频时的倒计时
    STEP2_IS_RECORDING,
    STEP2_FINISH_RECORD
}
