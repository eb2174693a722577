/*
 * Ignores its list argument and returns the chat service's call-event result for the current user
 * and the held share data.
 */
package app.chat2

import share.ShareData

class ChatFetchMapper(private val chatRepository: ChatRepository,
                      private val shareData: ShareData
) : Function1<List<Any?>, Any?> {
   override fun invoke(it: List<Any?>): Any? {
      return chatRepository.chatService.sendCallEvent(chatRepository.userRepository.getUser(), shareData)
   }
}
