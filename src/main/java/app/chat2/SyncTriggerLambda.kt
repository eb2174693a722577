/*
 * Ignores the string and returns the user repository's settings fetch.
 */
package app.chat2

class SyncTriggerLambda(private val dependencies: ChatInteractor) : (String) -> Any {
    override fun invoke(it: String): Any {
        return dependencies.userRepository.fetchSettings()
    }
}
