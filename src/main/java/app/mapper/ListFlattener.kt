package app.mapper

// Emits the items of the list one by one as a stream
object ListFlattener : (List<Any>) -> dv.h_2<Any> {
    /**
     * Passes the list as is to dv.h_2.j, with no filtering here.
     */
    override fun invoke(list: List<Any>): dv.h_2<Any> = dv.h_2.fromIterable(list)
}
