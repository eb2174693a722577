package app.selection

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.velrotro.app.R

/**
 * The expanded explore categories: a grid of the category tabs over a dimmed area; a tap outside
 * the grid is the root's click.
 */
class CategoryPopupView(context: Context, adapter: RecyclerView.Adapter<*>) : ConstraintLayout(context) {

    class Binding(val root: ConstraintLayout, val categoryList: RecyclerView)

    val binding: Binding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_lifestyle_category_popup, this, true)
        binding = Binding(this, findViewById(R.id.categoryList))
        binding.categoryList.layoutManager = GridLayoutManager(context, 3)
        binding.categoryList.adapter = adapter
    }
}
