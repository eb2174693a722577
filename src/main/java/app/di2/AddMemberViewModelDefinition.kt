/*
 * Builds a SelectableContactAdapter whose click listener comes from the first component of p2; p1
 * is never consulted, so nothing else is resolved for it.
 */
package app.di2

import id.co.velrotro.app.page.group.addmember.SelectableContactAdapter

internal object AddMemberViewModelDefinition : Function2<c50.f, z40.a_2, SelectableContactAdapter> {
    override fun invoke(p1: c50.f, p2: z40.a_2): SelectableContactAdapter {
        // First definition parameter is the selection listener
        val (selectionListener: SelectableContactAdapter.OnContactClickListener) = p2
        return SelectableContactAdapter(itemClickListener = selectionListener)
    }
}
