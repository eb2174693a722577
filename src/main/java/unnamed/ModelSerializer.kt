/*
 * Subclass of PostState that adds only one shared instance.
 */
package unnamed

class ModelSerializer : PostState() {

    companion object {
        val instance =
            ModelSerializer()
    }
}
