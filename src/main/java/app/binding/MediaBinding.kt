/*
 * Shows one thumbnail item in a card. Glide loads the media file into iconEnd, iconStart appears
 * only for video results, and the placeholder appears only when the item is selected. setVariable
 * stores the item and sets the view-model bit. executeBindings clears the flags and redraws all
 * three views whenever that bit or the initial-bind bit is set.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.image.GlideOptions
import app.model.ValidImageResult
import app.model.ValidResult
import app.model.ValidVideoResult
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import id.co.velrotro.app.page.chat.view.ThumbnailAdapter

class MediaBinding : ChatItemBaseBinding {

    // Dirty bits: 0x1 view model, 0x2 initial bind
    var _dirtyFlags = -0x1L

    val placeholder: View

    constructor(bindingComponent: DataBindingComponent?, view: View)
            : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    private constructor(
            bindingComponent: DataBindingComponent?,
            view: View,
            bindings: Array<Any?>
    ) : super(bindingComponent, view, bindings[0] as CardView, bindings[2] as ImageView, bindings[1] as ImageView) {
        placeholder = bindings[3] as View
        cardContainer.tag = null
        iconStart.tag = null
        iconEnd.tag = null
        placeholder.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            _dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return _dirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 5 is accepted, and it is cast to ThumbnailAdapter.ThumbnailItem. Any
        // other id returns false without changing state.
        if (5 == variableId) {
            viewModel = variable as ThumbnailAdapter.ThumbnailItem?
            synchronized(this) {
                _dirtyFlags = _dirtyFlags or 0x1L
            }
            notifyPropertyChanged(5)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = _dirtyFlags
            _dirtyFlags = 0L
        }
        val viewModelValue = viewModel
        var isSelected = false
        var placeholderVisibility = 0
        var isVideo = false
        val modelDirty = dirtyFlags and 0x3L
        var iconVisibility = 0
        var mediaResult: ValidResult? = null
        if (modelDirty != 0L) {
            // With a null view model, isSelected and isVideo stay false. The placeholder and
            // iconStart then become INVISIBLE, and no image load runs.
            if (viewModelValue != null) {
                isSelected = viewModelValue.isSelected
                mediaResult = viewModelValue.validMediaResult
                isVideo = (mediaResult is ValidVideoResult)
            }
            if (modelDirty != 0L) {
                dirtyFlags = dirtyFlags or if (isSelected) 0x20L else 0x10L
            }
            if (dirtyFlags and 0x3L != 0L) {
                dirtyFlags = dirtyFlags or if (isVideo) 0x8L else 0x4L
            }
            // Visibility 0 is VISIBLE and 4 is INVISIBLE, so both views keep their space in the
            // layout when hidden.
            placeholderVisibility = if (isSelected) 0 else 4
            iconVisibility = if (isVideo) 0 else 4
        }
        if (dirtyFlags and 0x3L != 0L) {
            iconStart.visibility = iconVisibility
            // Image results load the file with default Glide settings. Any other non-null result,
            // such as a video, is loaded with the thumbnail options from GlideOptions.
            if (mediaResult is ValidImageResult) {
                Glide.with(iconEnd.context).load(mediaResult.file).into(iconEnd)
            } else if (mediaResult != null) {
                Glide.with(iconEnd.context).load(mediaResult.file).apply(GlideOptions().thumbnailOptions()).into(iconEnd)
            }
            placeholder.visibility = placeholderVisibility
        }
    }
}
