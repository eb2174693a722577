/*
 * Keeps the latest unread and read record lists as separate LiveData, filled by the unread and
 * read load callbacks.
 */
package app.readrecord

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.chat2.ChatReadSync
import app.model.ReadRecordV2WithContact

class ReadRecordViewModel(val readRecordUseCase: ChatReadSync) : BaseViewModel() {

    val mutableUnread = MutableLiveData<List<ReadRecordV2WithContact>>()

    val mutableRead = MutableLiveData<List<ReadRecordV2WithContact>>()
}
