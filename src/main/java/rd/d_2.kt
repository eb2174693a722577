package rd

import android.graphics.Bitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** Shrunk name of Maps' BitmapDescriptorFactory: [j] makes a marker icon of a bitmap. */
object d_2 {
    @JvmStatic
    fun j(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
}
