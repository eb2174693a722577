/*
 * Outcomes sent under key_result; the restore fragment sends only SUCCESS or FAILURE.
 */
package app.restore

enum class RestoreResult {
    CANCELLED,
    SKIPPED,
    SUCCESS,
    FAILURE,
}
