package app.lifestyle2

/** Told each time the feed has shown a loaded page. */
interface LoadCompleteListener {
    fun onLoadComplete()
}
