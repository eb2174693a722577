/*
 * Bundles a CryptoStore and a FileStorage so both travel as one value.
 */
package app.chat2

import app.repository.CryptoStore
import app.repository.FileStorage

class FileSecurityRepositories(
    val securityRepository: CryptoStore,
    val fileRepository: FileStorage
)
