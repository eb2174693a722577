/*
 * Task that posts true to one of two LiveData flags on the view model, chosen by kind.
 */
package app.lifestyle.post

import functions.Task

class PostStateRunnable(
    private val viewModel: AddLifeStylePostViewModel,
    private val kind: Int
) : Task {

    override fun run() {
        // Only 0 selects mentionEnabledLive; every other value sets uploadingLive.
        when (kind) {
            0 -> viewModel.mentionEnabledLive.postValue(true)
            else -> viewModel.uploadingLive.postValue(true)
        }
    }
}
