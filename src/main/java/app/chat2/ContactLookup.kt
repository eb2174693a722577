package app.chat2

import dv.w_2

class ContactLookup(
    private val owner: CallInteractor,
    private val key: String
) : (List<Any>) -> w_2<Any> {
    /**
     * checkPhoneUsed only runs when the list is empty; otherwise the first element is used.
     */
    override fun invoke(params: List<Any>): w_2<Any> = if (params.isEmpty()) {
        owner.userRepository.checkPhoneUsed(key)
    } else {
        w_2.just(params.first())
    }
}
