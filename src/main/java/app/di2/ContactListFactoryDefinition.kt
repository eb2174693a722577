package app.di2

import contactlist.ContactListAdapter
import org.koin.core.module.Module

fun Module.addContactListModules() {
    // Each request gets a new adapter, so screens never share adapter state.
    factory { ContactListAdapter() }
}
