package app.workcontrol

/** A time-limited work: dispatcher stops it when the time runs out. */
class StopWorkRequest(@JvmField val dispatcher: app.workrun.WorkDispatcher)
