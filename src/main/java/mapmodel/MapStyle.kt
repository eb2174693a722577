package mapmodel

import android.content.Context
import com.google.android.gms.maps.model.MapStyleOptions

/** Map styles read from raw JSON resources. */
object MapStyle {
    fun fromRawResource(context: Context, resId: Int): MapStyleOptions =
        MapStyleOptions.loadRawResourceStyle(context, resId)
}
