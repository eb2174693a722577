/*
 * Sends the given avatar URL to updateProfile and returns the repository's result unchanged.
 */
package app.chat2

class AvatarResolver(
    private val owner: ChatInteractor
) : Function1<String, Any?> {
    override fun invoke(avatarUrl: kotlin.String): Any? {
        return owner.userRepository.updateProfile(avatar = avatarUrl)

    }
}
