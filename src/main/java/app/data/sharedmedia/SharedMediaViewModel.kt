package app.data.sharedmedia

import app.base.BaseViewModel
import app.chat2.SharedMediaUseCase

/**
 * Gets the SharedMediaUseCase through its constructor and keeps it private.
 */
class SharedMediaViewModel2(
    private val sharedMediaUseCase: SharedMediaUseCase
) : BaseViewModel()
