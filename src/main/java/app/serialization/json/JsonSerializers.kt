/*
 * Holds shared constant arrays and two guards that reject any encoder or decoder that is not of
 * the expected JSON type. It also implements Initializable, whose get returns a value obtained
 * through da_2.
 */
package app.serialization.json

import com.google.android.gms.internal.measurement.da_2
import config.Initializable
import config.SerializerDefaults
import f00.l_2
import id.co.velrotro.app.R
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import qw.d_2

object JsonSerializers: Initializable {
    public val EMPTY_INT_ARRAY: IntArray = IntArray(0)
    public val ATTR_COLORS: IntArray = intArrayOf(R.attr.fillColor, com.lokalise.sdk.R.attr.strokeColor)
    public val EMPTY_DESCRIPTORS: Array<d_2> = arrayOf<d_2>()

    fun assertJsonEncoder(encoder: Encoder) {
        // Fails at once with an IllegalStateException that names the actual encoder class.
        if (encoder !is l_2) {
            throw IllegalStateException("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got " + encoder::class)
        }
    }

    fun asJsonDecoder(decoder: Decoder): f00.d_2 {
        // The safe cast turns a decoder of the wrong type into the same IllegalStateException
        // instead of a ClassCastException.
        val jsonDecoder = decoder as? f00.d_2 ?: throw IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got " + decoder::class)
        return jsonDecoder
    }

    override fun get(): Any? {
        val defaults = SerializerDefaults.values
        return da_2.b.zza().A()
    }
}
