package app.mapper

import app.entity.EntityHealthCard

object ChannelListMapper2 {
    operator fun invoke(input: List<EntityHealthCard>): List<DateItemData> {
        // Health card fields fill message-style slots, with the hospital as sender and the test
        // date as send date.
        return input.map {
            DateItemData(
                id = it.recordId,
                subject = it.name,
                body = it.diagnosis,
                senderName = it.hospitalName,
                sendDate = it.testDate,
                imageBytes = it.imageBytes,
            )
        }
    }
}
