package app.pin

/**
 * Setter untuk flag PIN attempt.
 */
class LoadingFlagSetter(private val viewModel: PinViewModel) : Function0<Unit> {
    override fun invoke() {
        // Only ever sets the flag to true; nothing here resets it.
        viewModel.pinAttemptFlag.value = true
    }
}
