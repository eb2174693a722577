package app.extensions

import id.co.velrotro.domain.model.exception.IllegalFormatException
import id.co.velrotro.domain.model.exception.NoNetworkException
import id.co.velrotro.domain.model.exception.UnknownTypeException
import java.io.IOException

/** A scanned code whose content or type the app cannot read. */
fun Throwable.isUnsupportedFormat(): Boolean = this is IllegalFormatException || this is UnknownTypeException

/** The request failed for want of a connection: no network, or the socket gave up. */
fun Throwable.isConnectionError(): Boolean = this is NoNetworkException || this is IOException
