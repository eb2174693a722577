/*
 * Ignores its Unit input, passes the stored url to userRepository.checkEmailUsed and returns that
 * result.
 */
package app.chat2

class ResolveTitleAction(private val owner: ChatInteractor, private val url: String) : (Unit) -> dv.w_2<Any?> {

    override fun invoke(unit: Unit): dv.w_2<Any?> {
        return owner.userRepository.checkEmailUsed(url)
    }
}
