/*
 * Wraps an ExploreItem so it can sit in the lifestyle comment item list.
 */
package app.view

import explore.ExploreItem

class ViewWrapper(val data: ExploreItem) : LifeStyleCommentItem
