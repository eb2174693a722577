/*
 * Exception whose message may be null and is passed to Exception.
 */
package id.co.velrotro.domain.model.exception

class CompressException(msg: String?) : Exception(msg)
