/*
 * Holds the mention list as LiveData. mentions refers to the same object as mentionList, not a
 * copy, and lifeStyleUseCase is exposed to callers.
 */
package app.mention2

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.PostUseCase
import app.lifestyle.Mention

class MentionViewModel(val lifeStyleUseCase: PostUseCase) : BaseViewModel() {
    val mentionList = MutableLiveData<List<Mention>>()
    val mentions = mentionList
}
