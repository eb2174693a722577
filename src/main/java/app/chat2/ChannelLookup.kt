/*
 * Ignores the Register value and calls loginWithToken with the stored name.
 */
package app.chat2

import app.model.Register

class ChannelLookup(
    val owner: ChatInteractor,
    val name: String,
) : (Register) -> Any {
    override fun invoke(register: Register): Any = owner.userRepository.loginWithToken(name)
}
