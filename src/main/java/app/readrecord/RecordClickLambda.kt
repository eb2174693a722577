/*
 * Turns a row click into the callback with the record's channel id; the clicked view is ignored.
 */
package app.readrecord

import android.view.View
import app.model.ReadRecordV2

class RecordClickLambda(private val onClick: (Int) -> Unit, private val readRecord: ReadRecordV2) : Function1<View, Unit>{

    override fun invoke(it: View) {
        onClick(readRecord.channelId)
    }
}
