/*
 * Passes the list through unchanged when it holds a message with the target's id, and throws
 * NoResourceException otherwise.
 */
package app.chat2

import app.model.Message2
import id.co.velrotro.domain.model.exception.NoResourceException

class ResourceExistenceChecker(private val message: Message2) :
   Function1<List<Message2>, List<Message2>> {
   override fun invoke(it: List<Message2>): List<Message2> {
      // Matching is by id only, so two messages whose ids are both null also match.
      it.firstOrNull {
        it.id == message.id
      } ?: throw NoResourceException()
      return it
   }
}
