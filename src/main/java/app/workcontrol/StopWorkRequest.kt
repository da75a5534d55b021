package app.workcontrol

/** A time-limited work's token holder: dispatcher stops it when the time runs out. */
class StopWorkRequest(@JvmField val dispatcher: Any)
