package app.mapper

import app.preference.AppPreferences

/** The sticker pack the user last looked at, kept in the preferences, and whether a pack is newer. */
class CachedCountSourceImpl(val appPreferences: AppPreferences) {
    fun isUnchecked(packId: Int): Boolean = appPreferences.lastCheckedStickerPackId != packId

    fun markChecked(packId: Int) {
        appPreferences.lastCheckedStickerPackId = packId
    }
}
