package app.chat2

internal object DistinctFlattenMapper : (List<*>) -> Any {
    /**
     * The date comparator is wrapped by the tie-breaking comparator before use.
     */
    override fun invoke(it: List<*>): Any = mw.u_2.Q0(it, TieBreakingComparator(ByDateComparator()))
}
