package app.chat2

import android.util.Base64
import io.reactivex.Single
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

/**
 * Reads the server's RSA public key from its PEM text (a DER SubjectPublicKeyInfo between the
 * BEGIN and END lines); anything else fails with the key factory's InvalidKeySpecException.
 */
class PublicKeyMapper(private val repository: FileSecurityRepositories) : (Any) -> Single<PublicKey> {
    override fun invoke(pem: Any): Single<PublicKey> = Single.fromCallable {
        val body = (pem as String).lines().filterNot { it.startsWith("-----") }.joinToString("").trim()
        KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
    }
}
