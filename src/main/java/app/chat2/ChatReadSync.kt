package app.chat2

import app.repository.ChatService
import app.repository.MediaApi

class ChatReadSync(val chatRepository: ChatService,
                   val readRecordRepository: MediaApi
)
