/*
 * Outcome of a save: succeeded, failed, or still in its initial state.
 */
package preview

enum class SaveStatus {
    SUCCESS,
    FAILURE,
    INIT
}
