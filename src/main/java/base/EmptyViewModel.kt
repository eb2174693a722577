/*
 * Base view model subclass that adds no state or behaviour.
 */
package base

import app.base.BaseViewModel

class EmptyViewModel : BaseViewModel()
