/*
 * Replaces the selected media item with a successful edit result and keeps the old caption, then
 * runs fetchAccountByName on the old file's path. If the result is a failure, it is posted to
 * errorEvent instead.
 */
package app.callbacks2

import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult

internal class ResultConsumer(private val owner: ChatViewModel) : (Result<ValidResult>) -> Unit
{
	override fun invoke(result: Result<ValidResult>)
	{
		result.getOrNull()?.let {
			// Both mediaResults and selectedIndex must be non-null here, or the !! throws.
			val updatedMedia = owner.mediaResults.value!!.toMutableList()
			val origResult = updatedMedia[owner.selectedIndex.value!!]
			// The new result must be the same type as the old item, or the cast throws.
			updatedMedia[owner.selectedIndex.value!!] = when (origResult)
			{
				is ValidImageResult -> (it as ValidImageResult).copy(caption = origResult.caption)
				else -> (it as ValidVideoResult).copy(caption = (origResult as ValidVideoResult).caption)
			}
			owner.mediaResults.value = updatedMedia
			aw.d_2.h(
				owner.systemUseCase.systemRepository.fetchAccountByName(origResult.file.absolutePath).ignoreElement(),
				LogNonIgnoredErrorFunction,
				null,
				2
			)
		}
		result.exceptionOrNull()?.let {
			owner.errorEvent.postValue(it)
		}
	}
}
