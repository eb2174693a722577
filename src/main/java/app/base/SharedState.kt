package app.base

import androidx.lifecycle.MutableLiveData

/**
 * State that several screens share (one instance for the app): whether lifestyle work is under
 * way, which the lifestyle portal shows as a badge.
 */
class SharedState {
    val loadingState = MutableLiveData<Boolean>()
}
