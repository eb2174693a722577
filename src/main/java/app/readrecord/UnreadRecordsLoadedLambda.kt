/*
 * Publishes a loaded list as the unread records with postValue, which is allowed from background
 * threads.
 */
package app.readrecord

import app.model.ReadRecordV2WithContact

class UnreadRecordsLoadedLambda(private val viewModel: ReadRecordViewModel) : Function1<List<ReadRecordV2WithContact>, Unit>{

    override fun invoke(result: List<ReadRecordV2WithContact>) {
        viewModel.mutableUnread.postValue(result)
    }
}
