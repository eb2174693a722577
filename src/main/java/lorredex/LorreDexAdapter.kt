/*
 * Renders a list of items whose content is text, a link or an image, using one text layout for
 * text and links and another for images. getItemViewType maps the content to a view type,
 * onCreateViewHolder inflates the matching binding and onBindViewHolder fills it. Any other
 * content type throws an exception. Link taps go to onUrlClick, and list updates are diffed by
 * item id and then by equality.
 */
package lorredex

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.action.setVisibleOrInvisible
import app.action.show
import app.theme.ThemeColors
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import id.co.velrotro.app.R
import id.co.velrotro.app.databinding.ItemLorreDexImageBinding
import id.co.velrotro.app.databinding.ItemLorreDexTextBinding
import app.template.LorreDexItem
import app.template.ImageItem
import app.template.LinkItem
import app.template.TextItem

class LorreDexAdapter(
    private val onUrlClick: (String) -> Unit,
) : ListAdapter<LorreDexItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun getItemViewType(position: Int): Int {
        // Text and link share type 1 because both fill the same text binding, and image is type 2.
        // Unknown content yields -1, which onCreateViewHolder rejects.
        return when (getItem(position).content) {
            is TextItem -> 1
            is LinkItem -> 1
            is ImageItem -> 2
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TextViewHolder(
                ItemLorreDexTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            2 -> {
                ImageViewHolder(
                    ItemLorreDexImageBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                // A null title makes the title invisible rather than gone, so it still takes up
                // its space in the row.
                item.title?.let {
                    with(binding.textTitle) {
                        show()
                        text = it
                    }
                } ?: binding.textTitle.setVisibleOrInvisible(false)
                when (val content = item.content) {
                    is TextItem -> {
                        // Colour, typeface and listener are set in both branches because holders
                        // are recycled. A holder that showed a link must lose its accent colour,
                        // medium weight and URL handler when it shows plain text.
                        with(binding.textContent) {
                            setTextColor(
                                ThemeColors.resolveColor(
                                    binding.root.context,
                                    R.attr.grey02
                                )
                            )
                            text = content.text
                            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                            // The empty listener replaces any URL handler left from an earlier
                            // link and still leaves the view clickable, so a tap does nothing.
                            setOnClickListener { }
                        }
                    }

                    is LinkItem -> {
                        with(binding.textContent) {
                            setTextColor(
                                ThemeColors.resolveColor(
                                    binding.root.context,
                                    R.attr.secondary
                                )
                            )
                            text = content.displayText ?: content.url
                            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                            // A null URL reaches onUrlClick as an empty string, so the callback
                            // always gets a non-null value.
                            setOnClickListener { onUrlClick.invoke(content.url.orEmpty()) }
                        }
                    }

                    else -> throw IllegalArgumentException("Unknown content type: $content")
                }
            }

            is ImageViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding
                item.title?.let {
                    binding.textTitle.show()
                    binding.textTitle.text = it
                } ?: binding.textTitle.setVisibleOrInvisible(false)
                // The cast holds because only ImageItem content gets view type 2, and only type 2
                // creates ImageViewHolder.
                val image = item.content as ImageItem
                with(binding.imageContent) {
                    layout(0, 0, 0, 0)
                    // Glide.with(this) ties the request to this view, so loading into a recycled
                    // view replaces its earlier request. The placeholder shows until the image
                    // arrives.
                    Glide.with(this).load(image.url)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.img_code_cert_placeholder).into(this)
                }
            }
        }
    }

    class ImageViewHolder(val binding: ItemLorreDexImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TextViewHolder(val binding: ItemLorreDexTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    private object DiffCallback : DiffUtil.ItemCallback<LorreDexItem>() {
        override fun areItemsTheSame(oldItem: LorreDexItem, newItem: LorreDexItem): Boolean {
            // Identity is the id, so an item that keeps its id is updated in place rather than
            // removed and inserted again. Contents then use equals, so a change in any compared
            // field rebinds the row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LorreDexItem, newItem: LorreDexItem): Boolean {
            return oldItem == newItem
        }

    }

    companion object {
        /**
         * Exposes the private diff object so it can be passed to the ListAdapter superclass
         * constructor.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<LorreDexItem> = DiffCallback
    }
}
