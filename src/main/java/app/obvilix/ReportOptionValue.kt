package app.obvilix

import android.os.Parcel

/**
 * A plain text design: the words spread over lines, each line fitted to the width, in the
 * default font.
 */
open class ReportOptionValue : AbstractObviLix {

    constructor() : super("imgly_text_design_lines", BanderoleObviLix.defaultFonts)

    constructor(parcel: Parcel) : super(parcel)
}
