package app.effect.popup

/** Carries the record screen to [RecordingStopRunnable]. */
class RecordingStopHelper(val activity: RecordActivity)
