/*
 * A view model whose only state is the storage checker, kept public for callers.
 */
package app.pelnodex

import app.base.BaseViewModel
import app.chat2.StorageSpaceChecker

class PelnoDexViewModel(
    val pelnoDexUseCase: StorageSpaceChecker,
) : BaseViewModel()
