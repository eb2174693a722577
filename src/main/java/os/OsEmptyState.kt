package os

import android.content.Context
import id.co.velrotro.app.base.App

/** Reads app strings outside any screen, through the running App. */
object OsEmptyState {
    /** Throws while App.instance is still null. */
    val instance: Context get() = App.instance!!

    fun getString(resId: Int): String = instance.getString(resId)
}
