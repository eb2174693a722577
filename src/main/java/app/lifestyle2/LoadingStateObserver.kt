/*
 * Switches between the progress bar while loading and the post list once loading ends.
 */
package app.lifestyle2

import app.action.setVisibleOrGone

internal class LoadingStateObserver(private val owner: LifestyleFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        owner.binding.progress.setVisibleOrGone(isLoading)
        owner.binding.recyclerViewLifeStylePost.setVisibleOrGone(!isLoading)
    }
}
