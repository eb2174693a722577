package app.chat2

import java.util.concurrent.Callable

class PendingCountCallable<T>(private val owner: PostUseCase, private val kind: Int) : Callable<T> {
	// The source the caller defers to.
	@Suppress("UNCHECKED_CAST")
	public override fun call(): T = load() as T

	private fun load(): Any =
	    when (kind) {
	        // Kind 0 and every other kind both call userRepository.loadAll().
	        0 -> owner.userRepository.loadAll()
	        else -> owner.userRepository.loadAll()
	    }
}
