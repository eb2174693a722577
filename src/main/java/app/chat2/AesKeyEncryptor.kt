/*
 * For a given AES key, zips two securityRepository results, encryptToFile with the plain text and
 * encryptWithPublicKey with the public key, into one Pair through StringPairCreator.
 */
package app.chat2

import java.security.PublicKey

class AesKeyEncryptor(
        private val owner: FileSecurityRepositories,
	private val plainText: String,
	private val publicKey: PublicKey) : (String) -> Any {
    public override operator fun invoke(aesKey: String) =
        dv.w_2.zip(
                owner.securityRepository.encryptToFile(aesKey, plainText),
                owner.securityRepository.encryptWithPublicKey(aesKey, publicKey),
		BiFunctionAdapter<Any, Any, Pair<String, String>>(StringPairCreator, 4)
	)
}
