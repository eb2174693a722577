package tm

/** Told the adapter position that a snap helper settled on, once per change. */
interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
