package androidx.fragment.app

/** The fragment library's FragmentStatePagerAdapter under its shrunk name. */
@Suppress("DEPRECATION")
typealias h0_2 = FragmentStatePagerAdapter
