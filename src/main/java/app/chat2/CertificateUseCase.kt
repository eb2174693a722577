package app.chat2

import app.repository.SessionProvider

/**
 * Holds the session provider only; it has no behaviour of its own.
 */
class CertificateUseCase(val certificateRepository: SessionProvider) {
    /** The certificate category screen reads the categories through api: the certificate repository. */
    val api get() = certificateRepository
}
