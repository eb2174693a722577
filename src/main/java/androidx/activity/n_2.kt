package androidx.activity

/**
 * Back-press callback that forwards to [d].
 */
class n_2(
    @JvmField val d: (OnBackPressedCallback) -> Unit,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {

    /**
     * Passes this callback to d on each press, so d can disable or remove it.
     */
    override fun handleOnBackPressed() {
        d(this)
    }
}
