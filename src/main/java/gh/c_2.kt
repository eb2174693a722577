package gh

import com.google.gson.annotations.SerializedName

/** The shrunk name under which the sources import Gson's SerializedName. */
typealias c_2 = SerializedName
