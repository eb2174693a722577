/*
 * Picks the first result from the list, and an empty list makes first() throw
 * NoSuchElementException.
 */
package app.callbacks2

import app.model.ValidResult

internal object ListFirstFunction : (List<Result<ValidResult>>) -> Result<ValidResult>
{
	override fun invoke(p: List<Result<ValidResult>>): Result<ValidResult>
	{
		return p.first()
	}
}
