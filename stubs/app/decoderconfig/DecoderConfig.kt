// Stand-in for the D9 decoder SDK's shared configuration (shrunk into app.decoderconfig).
package app.decoderconfig

class DecoderConfig {
    companion object {
        @JvmStatic
        var instance: DecoderConfig? = null
    }
}
