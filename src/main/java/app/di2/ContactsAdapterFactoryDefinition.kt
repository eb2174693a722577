/*
 * Registers the contacts2 ContactListAdapter, a separate type from the sharecontact one, as a
 * no-argument factory.
 */
package app.di2

import contacts2.ContactListAdapter
import org.koin.core.module.Module

fun Module.addContactsAdapterModules() {
    factory { ContactListAdapter() }
}
