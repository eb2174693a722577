/*
 * Shows category items in a RecyclerView, with each row built from a layout whose four child views
 * are wrapped in a TabItemBinding. Callers replace items and then notify the adapter. Binding
 * loads the item image with a placeholder, sets the name, sets colors by selection and wires a
 * throttled click, passing the shared disposables each time. A click goes through
 * ItemClickListener, which calls onClickItem with the category id before the item's own category
 * callback.
 */
package app.lifestyle3

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.action.getThemeColor
import app.action.setHiddenOrInvisible
import app.action.setVisibleOrGone
import app.action.show
import app.action.throttleClicksDefault
import app.binding.TabItemBinding
import category.CategoryItem
import com.bumptech.glide.Glide
import id.co.velrotro.app.R
import io.reactivex.disposables.CompositeDisposable

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * No-op default, so onClickItem can be invoked before a caller assigns a real handler.
     */
    object DefaultItemClick : (Int) -> Unit {
        override fun invoke(p1: Int) {

        }
    }
    var items = listOf<CategoryItem>()
    val disposables = CompositeDisposable()
    var onClickItem: (Int) -> Unit = DefaultItemClick

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {

      val view = android.view.LayoutInflater.from(parent.context).inflate(R.layout.item_select_poi_category, parent, false)
      // the id looked up last is the one reported when a child view is missing
      var missingId = R.id.imagePoiCategory
      val imagePoiCategory = c30.n_2.j(view, R.id.imagePoiCategory) as AppCompatImageView?
      if (imagePoiCategory != null) {
          missingId = R.id.imagePoiCategoryCheck
          val imagePoiCategoryCheck = c30.n_2.j(view, R.id.imagePoiCategoryCheck) as AppCompatImageView?
          if (imagePoiCategoryCheck != null) {
              missingId = R.id.imagePoiCategoryMore
              val imagePoiCategoryMore = c30.n_2.j(view, R.id.imagePoiCategoryMore) as AppCompatImageView?
              if (imagePoiCategoryMore != null) {
                  missingId = R.id.textCategoryName
                  val textCategoryName = c30.n_2.j(view, R.id.textCategoryName) as AppCompatTextView?
                  if (textCategoryName != null) {
                      val binding=TabItemBinding(
                          view as ConstraintLayout,
                          imagePoiCategory,
                          imagePoiCategoryCheck,
                          imagePoiCategoryMore,
                          textCategoryName,
                          3
                      )

                      return CategoryViewHolder(binding)
                  }
              }
          }
      }
      // Reached only when one of the four lookups returned null; if imagePoiCategoryMore is
      // missing, missingId was set to its id just before that lookup, so the message names it.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int = items.size

    /**
     * The row id is the category id, so two items of the same category share an id.
     */
    override fun getItemId(position: Int): Long = items[position].category.id.toLong()

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
     holder.binding.apply {
         val ctx=rootView.context
         val placeholder=androidx.core.content.ContextCompat.getDrawable(ctx, R.drawable.background_placeholder_poi_category)

         Glide
             .with(rootView)
             .load(item.imageUrl)
             .apply(u6.h_2.L(placeholder))
             .into(imageView as AppCompatImageView)

         (textTitleView as AppCompatTextView).text = item.category.name
         // Badge visibility follows whether the category has any sub-categories.
         tabBadgeView.setVisibleOrGone(item.category.subPoiCategories.isNotEmpty())
         val list = item.category.subPoiCategories
         // Selected rows tint badge and title with the theme's colorPrimary, and unselected rows
         // use grey01 and black01; remindPointView.show() is called only for a selected row with
         // no sub-categories.
         if(item.selected){
             val ctx = rootView.context
             (tabBadgeView as AppCompatImageView).setColorFilter(ctx.getThemeColor(androidx.appcompat.R.attr.colorPrimary))
             (textTitleView as AppCompatTextView).setTextColor(ctx.getThemeColor(androidx.appcompat.R.attr.colorPrimary))
            if(list.isNotEmpty()){
                remindPointView.setHiddenOrInvisible(false)
            }else{
                remindPointView.show()
                tabBadgeView.setHiddenOrInvisible(false)
            }
         }else{
            val ctx = rootView.context
            (tabBadgeView as AppCompatImageView).setColorFilter(ctx.getThemeColor(R.attr.grey01))
            (textTitleView as AppCompatTextView).setTextColor(ctx.getThemeColor(R.attr.black01))
            remindPointView.setHiddenOrInvisible(false)
        }
         // onClickItem is read at bind time, so a handler assigned later reaches only rows bound
         // after that.
         val onClick =onClickItem
         rootView.throttleClicksDefault(disposables, ItemClickListener(onClick,  item))

     }
    }

    class CategoryViewHolder(
       val binding: TabItemBinding
    ) : RecyclerView.ViewHolder(
        binding.rootView
    )
}
