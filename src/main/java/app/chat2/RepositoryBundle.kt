package app.chat2

import app.repository.AccountApi
import app.repository.CryptoStore
import app.repository.SessionApi

/**
 * Holds three repositories. lorreDexRepository is an AccountApi and securityRepository is a
 * CryptoStore.
 */
class RepositoryBundle(
    val systemRepository: SessionApi,
    val lorreDexRepository: AccountApi,
    val securityRepository: CryptoStore
)
{
    /** The LorreDex format calls, as the LorreDex screen reads them. */
    val api get() = lorreDexRepository
    /** Decodes the certificate id of a LorreDex url. */
    val idCodec get() = systemRepository
    /** Checks a certificate's signature. */
    val temporaryApi get() = securityRepository
}
