package app.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which buttons the profile's option sheet shows, as bit flags. */
@Parcelize
class ProfileBottomSheetOptions(val flags: Int) : Parcelable {

    constructor(
        allowBlock: Boolean = false,
        allowUnblock: Boolean = false,
        showInfo: Boolean = false,
        allowDelete: Boolean = false
    ) : this(
        (if (allowBlock) BLOCK else 0) or (if (allowUnblock) UNBLOCK else 0) or
            (if (showInfo) REPORT else 0) or (if (allowDelete) DELETE else 0)
    )

    val hasBlock: Boolean get() = flags and BLOCK != 0
    val hasUnblock: Boolean get() = flags and UNBLOCK != 0
    val hasDelete: Boolean get() = flags and DELETE != 0

    /** The report button, shown with the account's info options. */
    val hasReport: Boolean get() = flags and REPORT != 0

    private companion object {
        const val BLOCK = 1
        const val UNBLOCK = 2
        const val DELETE = 4
        const val REPORT = 8
    }
}
