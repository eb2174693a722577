package app.callbacks2

import android.content.Context

/**
 * The sticker tab picked last, kept for the whole app and for each channel; a channel with no tab
 * of its own opens on the one picked last anywhere.
 */
class StickerTabStore(context: Context) {
    private val prefs = context.getSharedPreferences("sticker_tabs", Context.MODE_PRIVATE)
    val preferences: StickerTabStore get() = this

    fun setLastSelectedTab(position: Int) = prefs.edit().putInt(KEY_LAST, position).apply()

    fun setSelectedTab(channelId: Int, position: Int) = prefs.edit().putInt("$KEY_CHANNEL$channelId", position).apply()

    fun getSelectedTab(channelId: Int): Int = prefs.getInt("$KEY_CHANNEL$channelId", prefs.getInt(KEY_LAST, 0))

    private companion object {
        const val KEY_LAST = "last_selected_tab"
        const val KEY_CHANNEL = "selected_tab_"
    }
}
