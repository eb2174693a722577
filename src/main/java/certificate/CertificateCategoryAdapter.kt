package certificate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.model.CertificateCategory
import id.co.velrotro.app.R

/** The certificate categories, one row each (item_certificate_category: icon and name); a tap goes to [clickListener]. */
class CertificateCategoryAdapter(
    private val clickListener: CertificateCategoryClickListener
) : RecyclerView.Adapter<CertificateCategoryAdapter.CategoryViewHolder>() {

    private var items: List<CertificateCategory> = emptyList()

    /** Replaces the whole list. */
    fun submitList(categories: List<CertificateCategory>) {
        items = categories
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.item_certificate_category, parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = items[position]
        // Binding variable id 5 is the row's category; bindings run at once so a recycled row
        // does not show the previous category.
        holder.binding.setVariable(5, item)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { clickListener(item) }
    }

    override fun getItemCount(): Int = items.size

    class CategoryViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
