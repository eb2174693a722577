/*
 * Stores each received string as the device id in the user repository.
 */
package app.chat2

class StringSaver2(val owner: ChatInteractor) : Function1<String, Unit> {
    override fun invoke(it: String) {
        owner.userRepository.setDeviceId(it)
    }
}
