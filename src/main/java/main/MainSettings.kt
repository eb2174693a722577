package main

import app.model.AppConfigChatNews
import app.repository.SettingsStore

/** The hint versions already recorded, read from the settings store when asked. */
val SettingsStore.loginState: RecordedHints get() = RecordedHints(getRecordHintVersions().blockingGet())

class RecordedHints(val value: Set<String>)

/** Where the version hint records that it has been seen. */
val SettingsStore.localStore: HintRecord get() = HintRecord(this)

class HintRecord(private val store: SettingsStore) {
    /** Adds this version to the recorded hint versions, off the main thread. */
    fun refresh() {
        store.setRecordHintVersion().subscribe()
    }
}

/** The stored chat-news config; its webViewUrl is the browser tab's default page. */
fun SettingsStore.getNews(): AppConfigChatNews = loadChatNews()

/** The store keeps the restore flag behind commitSettings (clears it) and isDarkMode (reads it). */
fun SettingsStore.markRestoreHandled() = commitSettings()

fun SettingsStore.isRestorePending(): Boolean = isDarkMode()

/** The chat history waits to be restored (clearCache sets the flag that isDarkMode reads). */
fun SettingsStore.markRestorePending() = clearCache()

/** Holds the version hint back until the chat restore is done; commit applies the pending value. */
class HintState {
    var enabled = false
        private set
    private var pending = false

    fun setEnabled(enabled: Boolean): HintState {
        pending = enabled
        return this
    }

    fun commit() {
        enabled = pending
    }
}

/** The stored email; none stored reads as empty. */
val SettingsStore.email: String get() = getEmail() ?: ""

/** The settings store under the name the floating button reads it by. */
val MainViewModel.preferences: SettingsStore get() = dataRepository

/** The "normal" floating ads that the user has closed. */
val SettingsStore.events: ClosedAds get() = ClosedAds(this)

class ClosedAds(private val store: SettingsStore) {
    fun isClosed(id: Int): Boolean = store.isNormalAdClosed(id)

    fun markClosed(id: Int) = store.saveClosedNormalAd(id)
}
