package app.chatlist

import app.chat2.ChatDataSources
import app.repository.SettingsStore

// The message-request guide's settings under the names the chat list's popup uses.

/** The settings that remember whether the message-request guide is still to be shown. */
internal val ChatDataSources.repository: SettingsStore get() = dataRepository

/** The guide was seen: it is not shown again. */
internal fun SettingsStore.refresh() = toggleNotifications()
