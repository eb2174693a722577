package f10

import android.os.Parcel
import android.os.Parcelable
import app.state.events.SettingsList
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.state.manager.Settings

/** The editor SDK's settings list of one editor ([product]); [b0] gives the settings of a class, created on first use. */
open class g_2 : SettingsList {

    constructor(product: Product) : super(product)

    protected constructor(parcel: Parcel) : super(parcel)

    fun <T : Settings<*>> b0(settingsClass: Class<T>): T = getSettingsModel(settingsClass)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<g_2> {
            override fun createFromParcel(parcel: Parcel) = g_2(parcel)

            override fun newArray(size: Int) = arrayOfNulls<g_2>(size)
        }
    }
}
