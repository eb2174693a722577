package ly.img.android.lannovo.utils

/** The uri resolver under its shrunk name ([UriCacheUtils]). */
typealias m_2 = UriCacheUtils
