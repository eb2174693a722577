/*
 * Hands each search state it receives to the view model's searchState through its i method.
 */
package app.contacts

import androidx.lifecycle.i
import app.search.SearchState

internal class StateForwarder(private val viewModel: SearchContactNetworkViewModel) :
  (SearchState) -> Unit {

  override fun invoke(state: SearchState) {
    viewModel.searchState.i(state)
  }
}
