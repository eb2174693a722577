/*
 * Keeps the fragment's loading adapter in step with add-post state changes. Processing and Fail
 * states each become a one-row list, and once the list is submitted it scrolls to that row.
 * IdleState clears any shown row and schedules a scroll 300 ms later.
 */
package app.lifestyle2

import app.log.Logger2
import id.co.velrotro.app.service.lifestyle.AddPostState
import sd.ListUtils

class AddPostStateHandler(private val fragment: LifestyleFragment): Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        // A null value, or any value that is not an AddPostState, throws here.
        val addPostState = state as AddPostState
        Logger2.log("add post state changed to $addPostState")
        when {
            addPostState == AddPostState.IdleState -> {
                // This only acts while a row is showing, so repeated idle states do nothing.
                if (fragment.loadingAdapter.itemCount > 0) {
                    fragment.binding.recyclerView.run {
                        postDelayed({ fragment.scrollToLoadingPos() }, 300)
                    }
                    // The upload ended (published or deleted): its row goes.
                    fragment.loadingAdapter.submitList(emptyList())
                }
            }

            addPostState is AddPostState.Fail -> {
                fragment.loadingAdapter.submitList(ListUtils.listOf(addPostState)) {
                    fragment.scrollToLoadingPos()
                }
            }

            addPostState is AddPostState.Processing -> {
                fragment.loadingAdapter.submitList(ListUtils.listOf(addPostState)) {
                    fragment.scrollToLoadingPos()
                }
            }
        }
    }
}
