/*
 * Exception whose required, non-null message string is passed to Exception.
 */
package id.co.velrotro.domain.model.exception

class BranchIOException(message: String): Exception(message)
