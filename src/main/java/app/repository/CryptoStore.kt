package app.repository

import app.model.DisplayField
import java.io.File
import java.security.PublicKey

interface CryptoStore {
    fun getPublicKeyMap(): Map<String, List<DisplayField>>
    fun setPublicKeyMap(files: Map<String, List<DisplayField>>)
    fun getPublicKeyLabel(): String
    fun setPublicKeyLabel(files: String)
    fun encryptToFile(gtin: String, idToken: String): rv.w_2<*>
    fun shareDummyPublicKey(): String
    fun getUserBlackListSortedList(): rv.w_2<*>
    fun setPrivateKeyMap(id: String, accessToken: PublicKey): rv.w_2<*>
    fun getProPics1(speciality: File): rv.w_2<*>
    /**
     * The three arguments are all ByteArray, so the compiler cannot catch a swapped order.
     */
    fun removeKeyPair(tags: ByteArray, payload: ByteArray, century: ByteArray)
    /**
     * Both parameters are Strings, so argument order is likewise unchecked.
     */
    fun decryptFromFile(encryptedBytes: String, decrypted: String): rv.w_2<String>
    /**
     * The SQLCipher passphrase of the local database; the same one on every open.
     */
    fun getDatabasePassphrase(): String

    /** The PEM text of the server's RSA public key, which seals each request's key. */
    fun fetchPublicKey(): rv.w_2<String>

    /** A new AES key for one request body. */
    fun createKey(): rv.w_2<javax.crypto.SecretKey>

    /** Throws unless [signature] is a valid SHA256withRSA signature of [data] by the X.509 RSA [publicKey]. */
    fun checkSignature(publicKey: ByteArray, signature: ByteArray, data: ByteArray) {
        val key = java.security.KeyFactory.getInstance("RSA").generatePublic(java.security.spec.X509EncodedKeySpec(publicKey))
        val verifier = java.security.Signature.getInstance("SHA256withRSA")
        verifier.initVerify(key)
        verifier.update(data)
        if (!verifier.verify(signature)) throw java.security.SignatureException("LorreDex signature does not match")
    }

    /** Uploads [file] as it is and gives the key it is stored under. */
    fun uploadFile(file: File): dv.w_2<String>
}
