package app.location.option

import android.view.View
import com.google.android.gms.internal.measurement.c2_2
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.b0_2

class AppUtils : com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

    /**
     * Accepts every item.
     */
    override fun onMarkerClick(item: com.google.android.gms.maps.model.Marker): Boolean = true

    companion object {
        @JvmStatic
        fun createReference(owner: Class<*>, name: String, signature: String): ex.n_2 =
            b0_2.c(kotlin.jvm.internal.v_2(owner, name, signature))

        @JvmStatic
        fun getLocalizedString(mContext: View, id: Int, expression: String): String =
            c2_2.K(mContext.context.getString(id))

        @JvmStatic
        fun joinWithIndex(sb: StringBuilder, i: Int, suffix: String): String {
            // Returns the whole buffer, including any earlier contents, not just the appended
            // part.
            sb.append(i)
            sb.append(suffix)
            return sb.toString()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap(map))

        // Always throws a NullPointerException
        @JvmStatic
        fun fail(): Nothing = throw null!!
    }
}
