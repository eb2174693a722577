/*
 * Ignores the token and returns the result of fetchSettings.
 */
package app.chat2

class DelegateDefaultAction(private val owner: ChatInteractor) : Function1<String, Any?> {
    override fun invoke(token: kotlin.String): kotlin.Any? {
        val s = owner.userRepository.fetchSettings()
        return s
    }
}
