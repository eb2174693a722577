package app.data.sharedmedia

import app.base.BaseViewModel
import app.chat2.SharedMediaUseCase

/**
 * Gets the SharedMediaUseCase through its constructor; the paging coroutine reads it.
 */
class SharedMediaViewModel(
    val sharedMediaUseCase: SharedMediaUseCase
) : BaseViewModel()
