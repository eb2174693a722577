/*
 * call returns owner.load() for kind 0 and userRepository.loadAll() for any other kind.
 */
package app.chat2

import java.util.concurrent.Callable

class ProviderCallable(private val owner: ChatInteractor, private val kind: Int) : Callable<Any> {
	override fun call(): Any =
			when (kind) {
				0 -> owner.load()
				else -> owner.userRepository.loadAll()
			}
}
