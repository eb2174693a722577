// Stand-in for the D9 decoder SDK's decode switch (shrunk into app.decoder): the native path runs while enabled.
package app.decoder

class DecoderState {
    var enabled = true

    companion object {
        @JvmStatic
        var instance: DecoderState? = null
    }
}
