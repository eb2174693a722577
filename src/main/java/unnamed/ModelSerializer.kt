package unnamed

/**
 * One shared instance, created when the companion object is first accessed.
 */
class ModelSerializer : AbstractSerialCodec() {

    companion object {
        val instance =
            ModelSerializer()
    }
}
