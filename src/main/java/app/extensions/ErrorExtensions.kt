package app.extensions

import id.co.velrotro.domain.model.exception.IllegalFormatException
import id.co.velrotro.domain.model.exception.UnknownTypeException

/** A scanned code whose content or type the app cannot read. */
fun Throwable.isUnsupportedFormat(): Boolean = this is IllegalFormatException || this is UnknownTypeException
