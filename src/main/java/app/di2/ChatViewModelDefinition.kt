/*
 * Binds AddFriendViewModel; the caller must pass contactId as a parameter, and the other three
 * come from the graph.
 */
package app.di2

import ir.AddFriendViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

fun Module.addChatViewModels() {
    viewModel { (contactId: String) -> AddFriendViewModel(contactId, get(), get(), get()) }
}
