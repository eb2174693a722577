package id.co.velrotro.app.repository

import android.content.Context
import android.util.Base64
import app.model.DisplayField
import app.preference.AppPreferences
import app.repository.CryptoStore
import app.scan.CryptoResult
import com.google.gson.Gson
import io.reactivex.Single
import java.io.File
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's CryptoStore over the encrypted preferences: the chat's AES secret, the SID9 display
 * formats, the database passphrase (made once, on first use) and the public keys set per user.
 */
class SecurityRepositoryImpl(private val appPreferences: AppPreferences) : CryptoStore {

    private val publicKeys get() = appPreferences.context.getSharedPreferences("public_keys", Context.MODE_PRIVATE)

    override fun getPublicKeyMap(): Map<String, List<DisplayField>> =
        appPreferences.sid9Format.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson<Map<String, List<DisplayField>>>(it, Sid9FormatTypeToken().type) }
            ?: emptyMap()

    override fun setPublicKeyMap(files: Map<String, List<DisplayField>>) {
        appPreferences.sid9Format = Gson().toJson(files)
    }

    override fun getPublicKeyLabel(): String = appPreferences.aesSecretKey

    override fun setPublicKeyLabel(files: String) {
        appPreferences.aesSecretKey = files
    }

    /** Encrypts [idToken] with the AES secret [gtin], as the chat encrypts its texts. */
    override fun encryptToFile(gtin: String, idToken: String): rv.w_2<*> =
        Single.fromCallable { encryptText(gtin, idToken) ?: throw IllegalArgumentException("Text could not be encrypted") }

    /**
     * The chat's AES text encryption (the merged TaskCallable's kind 2, run here on its own): Base64
     * of a 16-byte IV (the hex of 8 random bytes) and the AES/CBC cipher text of [plainText] under
     * the UTF-8 bytes of [secretKey]; null when the key has a wrong length or encryption fails.
     */
    private fun encryptText(secretKey: String, plainText: String): String? = try {
        if (!CryptoResult.isValidKeyLength(secretKey)) {
            throw IllegalArgumentException("Secret key's length must be 128, 192 or 256 bits")
        }
        val ivSeed = ByteArray(8).also { SecureRandom().nextBytes(it) }
        val iv = CryptoResult.ivString(ivSeed).toByteArray(Charsets.UTF_8)
        // PKCS5 padding is PKCS7 padding for AES's 16-byte blocks (the name the JVM's providers know).
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(iv))
        val encrypted = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The Base64 public half of a new throwaway RSA key pair. */
    override fun shareDummyPublicKey(): String =
        Base64.encodeToString(KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public.encoded, Base64.NO_WRAP)

    /** The names of the SID9 formats, sorted. */
    override fun getUserBlackListSortedList(): rv.w_2<*> = Single.fromCallable { getPublicKeyMap().keys.sorted() }

    /** Keeps [accessToken] as the public key of user [id]. */
    override fun setPrivateKeyMap(id: String, accessToken: PublicKey): rv.w_2<*> = Single.fromCallable {
        publicKeys.edit().putString(id, Base64.encodeToString(accessToken.encoded, Base64.NO_WRAP)).commit()
    }

    /** The SHA-256 of the file's bytes, in hex. */
    override fun getProPics1(speciality: File): rv.w_2<*> = Single.fromCallable {
        val digest = MessageDigest.getInstance("SHA-256")
        speciality.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** Throws unless [payload] signs [century] under the public key [tags] (see checkSignature). */
    override fun removeKeyPair(tags: ByteArray, payload: ByteArray, century: ByteArray) = checkSignature(tags, payload, century)

    /** The text [decrypted] opened with the AES secret [encryptedBytes]; a text that is not encrypted comes back as it is. */
    override fun decryptFromFile(encryptedBytes: String, decrypted: String): rv.w_2<String> =
        Single.fromCallable { CryptoResult.decrypt(encryptedBytes, decrypted).value ?: decrypted }

    @Synchronized
    override fun getDatabasePassphrase(): String {
        if (appPreferences.databaseKey.isEmpty()) {
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            appPreferences.databaseKey = Base64.encodeToString(bytes, Base64.NO_WRAP)
        }
        return appPreferences.databaseKey
    }

    /** The server's RSA key as PEM text, shipped with the app as the asset public_key.pem. */
    override fun fetchPublicKey(): rv.w_2<String> = Single.fromCallable {
        appPreferences.context.assets.open("public_key.pem").bufferedReader().use { it.readText() }
    }

    override fun createKey(): rv.w_2<javax.crypto.SecretKey> =
        Single.fromCallable { KeyGenerator.getInstance("AES").apply { init(256) }.generateKey() }

    /** Uploads [file] through the media uploader (the CacheStore) and gives the key it is stored under. */
    override fun uploadFile(file: File): dv.w_2<String> =
        org.koin.java.KoinJavaComponent.get<app.repository.CacheStore>(app.repository.CacheStore::class.java)
            .readCacheItems(listOf(file), null).map { it.first() }
}
