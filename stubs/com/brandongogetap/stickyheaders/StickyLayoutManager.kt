// Stand-in for the sticky-headers library (com.brandongogetap.stickyheaders, served by no
// registry): only the members the app calls. Rows are laid out as a plain vertical list, so the
// section headers scroll with the rows instead of sticking to the top.
package com.brandongogetap.stickyheaders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyLayoutManager(val headerHandler: RecyclerView.Adapter<*>) : LinearLayoutManager(null as Context?) {
    /** The adapter position of the first row on screen, or RecyclerView.NO_POSITION. */
    fun O0(): Int = findFirstVisibleItemPosition()
}
