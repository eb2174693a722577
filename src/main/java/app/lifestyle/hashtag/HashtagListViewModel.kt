/*
 * Declares a view model with no members beyond what BaseViewModel provides.
 */
package app.lifestyle.hashtag

import app.base.BaseViewModel

class HashtagListViewModel : BaseViewModel() {

}
