/*
 * Groups static helpers for Kotlin property references, string resources, string building and
 * read-only map copies with a map marker-click listener. The helpers share no state and can be
 * called in any order.
 */
package app.location.option

import android.view.View
import java.util.Collections
import java.util.HashMap
import kotlin.jvm.internal.Reflection

class AppUtils : com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

    /**
     * Returning true marks every marker click as consumed, so the map skips its own default marker
     * handling.
     */
    override fun onMarkerClick(item: com.google.android.gms.maps.model.Marker): Boolean = true

    companion object {
        @JvmStatic
        fun createReference(owner: Class<*>, name: String, signature: String): kotlin.reflect.KProperty1<*, *> =
            Reflection.property1(kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(owner), name, signature))

        @JvmStatic
        fun getLocalizedString(mContext: View, id: Int, expression: String): String =
            mContext.context.getString(id)

        @JvmStatic
        fun joinWithIndex(sb: StringBuilder, i: Int, suffix: String): String {
            // Appends to the caller's builder, so the result keeps what it already held; a builder
            // holding "item" with i = 2 and suffix ":" yields "item2:".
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
