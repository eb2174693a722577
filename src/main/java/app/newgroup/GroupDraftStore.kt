package app.newgroup

import app.chat2.MessageUseCase
import app.model.GroupInfo
import app.preference.AppPreferences
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

/**
 * The new group being made (its name and avatar) kept while the screen is left with Back, as
 * GroupInfo JSON in the preferences; the new-chat screen clears it before a new group starts.
 */
class GroupDraftStore(private val preferences: AppPreferences) {
    fun saveDraft(json: String) {
        preferences.groupInfo = json
    }

    /** The kept draft, or null when there is none. */
    fun loadDraft(): GroupInfo? =
        preferences.groupInfo.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, GroupInfo::class.java) }

    fun setValue(json: String) = saveDraft(json)
}

/** The draft store of the new group screens. */
val MessageUseCase.groupDraftStore: GroupDraftStore
    get() = GroupDraftStore(KoinJavaComponent.get(AppPreferences::class.java))
