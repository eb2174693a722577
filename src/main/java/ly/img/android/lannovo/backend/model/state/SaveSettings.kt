package ly.img.android.lannovo.backend.model.state

import android.os.Parcel
import ly.img.android.lannovo.backend.model.constant.ExportMode
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/** How the editor hands its result back when the user is done: [exportMode] says whether the media is rendered again. */
open class SaveSettings : ImglySettings {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun isExportable(): Boolean = false

    var exportMode: ExportMode by SettingsProperty(
        ExportMode.EXPORT_ALWAYS,
        ExportMode::class.java,
        RevertStrategy.NONE,
        false,
        arrayOf("SaveSettings.EXPORT_MODE"),
        null, null, null, null, null
    )
}
