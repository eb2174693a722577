package app.chat2

import app.repository.ChatService
import app.repository.MediaApi

class ChatReadSync(val chatRepository: ChatService,
                   val readRecordRepository: MediaApi
)
{
    /** Where the read record screen looks up the message whose records it shows. */
    val dataSource: ChatService get() = chatRepository
}
