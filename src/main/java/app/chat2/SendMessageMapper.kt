/*
 * Ignores its list and searches messages for the captured text at the user's current address; a
 * null address makes the !! throw.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

class SendMessageMapper
constructor(private val owner: UseCaseDependencies, private val message: String) : Lambda<Any>(1), Function1<List<*>, Any> {
  override fun invoke(it: List<*>): Any {
    val searchApi = owner.searchApi
    val query = message
    val result = searchApi.searchMessages(owner.userRepository.getCurrentAddress()!!, query)
    return result
  }
}
