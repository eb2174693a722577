package app.state.events

/**
 * A value that the editor's history saves and restores by memento (the brush strokes of a paint
 * session): [copy] takes a snapshot, [restoreFrom] puts a snapshot back.
 */
interface FileUploader {
    fun copy(): Any?

    fun restoreFrom(memento: Any?)
}
