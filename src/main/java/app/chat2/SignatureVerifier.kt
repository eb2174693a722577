package app.chat2

internal class SignatureVerifier(
    private val signer: RepositoryBundle,
    private val keyId: String,
    private val appId: String,
    private val channelId: String,
    private val deviceId: String,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        val verifier = signer.temporaryApi
        val codec = signer.systemRepository
        // `it` is the public key in Base64; the signature and payload are read from [keyId]
        val publicKey = codec.decodeBase64(it)
        val signature = codec.decodeBase64(codec.extractField(keyId, "sig")!!)
        // The signed bytes are appId/channelId/deviceId with the payload appended with no
        // separator, e.g. "a/b/c" plus "xy" gives "a/b/cxy".
        val data = (appId + "/" + channelId + "/" + deviceId + codec.extractField(keyId, "payload"))
            .toByteArray(Charsets.UTF_8)
        verifier.checkSignature(publicKey, signature, data)
    }
}
