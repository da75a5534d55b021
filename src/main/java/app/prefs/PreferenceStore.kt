package app.prefs

import android.content.Context

/** The app's flags, kept in shared preferences. */
class PreferenceStore(context: Context) {
    val prefs = context.getSharedPreferences("app_flags", Context.MODE_PRIVATE)

    fun putFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
