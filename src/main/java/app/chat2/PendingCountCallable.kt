package app.chat2

import java.util.concurrent.Callable

class PendingCountCallable(private val owner: PostUseCase, private val kind: Int) : Callable<Any> {
	public override fun call(): Any =
	    when (kind) {
	        // Kind 0 and every other kind both call userRepository.loadAll().
	        0 -> owner.userRepository.loadAll()
	        else -> owner.userRepository.loadAll()
	    }
}
