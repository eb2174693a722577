/*
 * Decides whether two consecutive results both have no caption and are the same kind, either both
 * images or both not.
 */
package app.chat2

import app.model.ValidImageResult
import app.model.ValidResult

class EmptyMessagePairCheck : (ValidResult, ValidResult) -> Boolean {
    override fun invoke(prev: ValidResult, current: ValidResult): Boolean {
        val prevCaption: String? = prev.caption
        val currentCaption: String? = current.caption
        val isPrevImage2: Boolean = prev is ValidImageResult
        val isCurrentImage2: Boolean = current is ValidImageResult
        // For example, two ValidImageResults with null and empty captions give true, while an
        // image paired with a non-image, or any non-empty caption, gives false.
        return (prevCaption.isNullOrEmpty()) && (currentCaption.isNullOrEmpty()) && (isPrevImage2 == isCurrentImage2)
    }

    companion object {
        val instance = EmptyMessagePairCheck()
    }
}
