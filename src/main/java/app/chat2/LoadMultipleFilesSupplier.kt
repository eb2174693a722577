/*
 * Builds a new chain on each call. The chain runs a paged search for every id through
 * PagedSearchMapper, then passes the pages through ListIntersector with extraIds.
 */
package app.chat2

import app.chatinfo.sheet.FunctionWrapper

class LoadMultipleFilesSupplier(
    val owner: ChatRepository,
    val ids: List<Int>,
    val extraIds: List<Int>
) : Function0<Any> {
    override fun invoke(): Any {
        val pages = dv.h_2.fromIterable(ids).g(
            FunctionWrapper(
                10,
                PagedSearchMapper(
                    owner
                )
            )
        )
        val contacts = rv.s_2(
            nv.v0_2(pages),
            SwitchFunctionAdapter(
                4,
                ListIntersector(
                    extraIds
                )
            )
        )
        return contacts
    }
}
