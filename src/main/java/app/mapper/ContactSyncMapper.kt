/*
 * Converts stored read records joined with contacts into domain models, one output per input, in
 * the same order.
 */
package app.mapper

import app.entity.EntityReadRecordV2WithEntityContact
import app.model.ReadRecordV2
import app.model.ReadRecordV2WithContact

internal object ContactSyncMapper : (List<EntityReadRecordV2WithEntityContact>) -> List<ReadRecordV2WithContact> {
    override fun invoke(rawContacts: List<EntityReadRecordV2WithEntityContact>): List<ReadRecordV2WithContact> {
        return rawContacts.map {
            ReadRecordV2WithContact(
                readRecordV2 = it.readRecordV2.run {
                    ReadRecordV2(
                        channelId = channelId,
                        userId = userId,
                        lastReadMessageId = lastReadMessageId,
                        lastDeliveredMessageId = lastDeliveredMessageId
                    )
                },
                contact = it.contact?.toDomainModel()
            )
        }
    }
}
