/*
 * call returns fetchMyProfile's result, whatever the kind, cast to dv.a0_2; a result of another
 * class throws ClassCastException.
 */
package app.chat2

import java.util.concurrent.Callable

class PendingCountCallable(private val owner: PostUseCase, private val kind: Int) : Callable<dv.a0_2<Any?>> {
	// The source the caller defers to.
	@Suppress("UNCHECKED_CAST")
	public override fun call(): dv.a0_2<Any?> = load() as dv.a0_2<Any?>

	private fun load(): Any =
	    when (kind) {
	        0 -> owner.userRepository.fetchMyProfile()
	        else -> owner.userRepository.fetchMyProfile()
	    }
}
