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
