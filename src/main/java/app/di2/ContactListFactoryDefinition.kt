/*
 * Registers the sharecontact ContactListAdapter as a factory, creating a new no-argument adapter
 * per request.
 */
package app.di2

import sharecontact.ContactListAdapter
import org.koin.core.module.Module

fun Module.addContactListModules() {
    factory { ContactListAdapter() }
}
