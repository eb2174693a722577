/*
 * Stores the received string through the owner's userRepository.saveValue.
 */
package app.chat2

import kotlin.jvm.internal.Lambda

class StringSaver
constructor(private val owner: ChatInteractor) : Lambda<Unit>(1), Function1<String, Unit> {
  override fun invoke(it: String) {
    owner.userRepository.saveValue(it)
  }
}
