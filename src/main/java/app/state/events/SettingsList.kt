package app.state.events

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Product
import ly.img.android.lannovo.backend.model.state.manager.Settings
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * The settings that an editor is started with and that it hands back: one settings object per
 * class, and the editor (product) they are for. It travels in the editor's intent.
 */
open class SettingsList(val product: Product?) : Parcelable {
    private val settings = LinkedHashMap<String, Settings<*>>()

    fun getSettings(): Collection<Settings<*>> = settings.values

    fun put(value: Settings<*>) {
        settings[value.javaClass.name] = value
    }

    /** The settings of [settingsClass], created with its defaults when the list has none yet. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Settings<*>> getSettingsModel(settingsClass: Class<T>): T =
        settings.getOrPut(settingsClass.name) {
            StateHandler.newState(settingsClass).also {
                handler.a[StateHandler.m(settingsClass)] = it
                it.attachStateHandler(handler)
            }
        } as T

    /**
     * The handler that the settings made here are bound to while they are set up, so that they
     * reach the editor's other states (UiConfigMainMenu sets UiStateMenu's single tool); the
     * editor's own handler binds them anew when it takes the list over.
     */
    private val handler: StateHandler by lazy { StateHandler(null, product ?: Product.LANNOVO, SettingsList(product)) }

    /** Drops the held settings once they have been handed over. */
    fun release() {
        settings.clear()
    }

    protected constructor(parcel: Parcel) : this(parcel.readString()?.let { Product.valueOf(it) }) {
        val loader = SettingsList::class.java.classLoader
        repeat(parcel.readInt()) {
            parcel.readParcelable<Settings<*>>(loader)?.let { put(it) }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(product?.name)
        dest.writeInt(settings.size)
        settings.values.forEach { dest.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SettingsList> {
        override fun createFromParcel(parcel: Parcel): SettingsList = SettingsList(parcel)
        override fun newArray(size: Int): Array<SettingsList?> = arrayOfNulls(size)
    }
}
