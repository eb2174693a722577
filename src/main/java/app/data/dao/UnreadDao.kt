package app.data.dao

interface UnreadDao {
    /**
     * The elements are nullable Longs, so callers must expect null entries.
     */
    fun get(): rv.a_2<List<Long?>>

    fun observeSyncState(): nv.u_2<Int?>

    fun insertSyncItems(syncItems: ArrayList<Long>): nw.a_2<Long>

    fun pagedSyncItems(): mv.i_2
}
