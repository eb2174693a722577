package androidx.recyclerview.widget

/** Shrunk name of RecyclerView's PagerSnapHelper: one page snaps into view at a time. */
typealias h0_2 = PagerSnapHelper
