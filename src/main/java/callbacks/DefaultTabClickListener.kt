package callbacks

/** The tab bar's click handler until a screen sets its own: a tap changes nothing. */
object DefaultTabClickListener : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
