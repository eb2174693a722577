/*
 * Message-less IOException subtype, so any handler that catches IOException also catches it.
 */
package id.co.velrotro.domain.model.exception

import java.io.IOException

class NoNetworkException : IOException()
