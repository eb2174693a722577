package ly.img.android.lannovo.backend.model.constant

/** How a settings property takes its value back on undo. */
enum class RevertStrategy {
    /** Not reverted. */
    NONE,
    /** The snapshot is the value itself. */
    PRIMITIVE,
    /** The snapshot is a copy, and a copy of it is restored, so the history entry stays intact. */
    CLONE_REVERT,
    /** The value is a list of settings: each is restored from its own snapshot. */
    SETTINGS_LIST_REVERT,
    /** The value reverts itself through its Revertible interface. */
    REVERTIBLE_INTERFACE
}
