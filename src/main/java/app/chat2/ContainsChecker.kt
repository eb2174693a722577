/*
 * Pairs the given ids with whether they contain the current user's id.
 */
package app.chat2

import app.model.Outcome

class ContainsChecker(private val messageUseCase: MessageUseCase) : Function1<List<Int>, Outcome> {
   override fun invoke(it: List<Int>): Outcome = Outcome(it.contains(messageUseCase.userRepository.getUser().id), it)
}
