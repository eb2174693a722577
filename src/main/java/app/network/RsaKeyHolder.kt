/*
 * Provides the server's RSA public key to EncryptedRequestInterceptor. It is fetched from the
 * security repository, converted by PublicKeyMapper, and then cached.
 */
package app.network

import app.chat2.FileSecurityRepositories
import app.chat2.PublicKeyMapper
import repository.FlatMapAdapter as SwitchMappingAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.security.PublicKey

class RsaKeyHolder: KoinComponent {
    private val keyRepository = inject<FileSecurityRepositories>()
    /**
     * Kotlin's default lazy computes the key once under a lock. If the blocking fetch throws, the
     * property stays uninitialized and the next read tries again.
     */
    val rsaPublicKey by lazy {
        val repository = keyRepository.value
        repository.securityRepository.fetchPublicKey()
            .flatMap(SwitchMappingAdapter(25, PublicKeyMapper(repository)))
            .blockingGet() as PublicKey
    }
}
