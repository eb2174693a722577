/*
 * Asks the security repository to authorize the captured URL, using the token carried by the given
 * session token.
 */
package app.chat2

import kotlin.jvm.internal.Lambda
import model.SessionToken

class ChannelLinkMapper
constructor(private val owner: ChatInteractor, private val url: String) : Lambda<Any>(1), Function1<SessionToken, Any> {
  override fun invoke(it: SessionToken): Any = owner.securityRepository.authorizeLink(it.token, url)
}
