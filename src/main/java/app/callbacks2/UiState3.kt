package app.callbacks2

/** The state of a one-shot job that a screen follows: idle, loading, or ready with its result. */
sealed class UiState3 {
    object Idle : UiState3()
    object Loading : UiState3()
    data class Ready<T>(val value: T) : UiState3()
}
