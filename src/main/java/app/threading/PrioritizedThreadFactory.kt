package app.threading

import android.os.StrictMode

/** Settings a worker thread runs under. */
class PrioritizedThreadFactory(@JvmField val threadPriority: Int, @JvmField val strictModePolicy: StrictMode.ThreadPolicy?)
