package app.video.player

import app.base.BaseViewModel
import app.chat2.StorageSpaceChecker

/**
 * Adds no members of its own. It only keeps the given StorageSpaceChecker.
 */
class PelnoDexViewModel(
    val pelnoDexUseCase: StorageSpaceChecker
) : BaseViewModel() {
}
