package app.contacts

import w3.v_2

internal object ResultSelector :
	(v_2) -> Any? {

	/**
	 * This is the distinctUntilChangedBy key: emissions count as new only when a changes.
	 */
	override fun invoke(result: v_2) = result.a
}
