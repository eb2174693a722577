/*
 * Bottom tab bar that inflates five tab cells and gives each a title string and a click listener
 * that reports a fixed index. It also subscribes to channel updates for as long as the hosting
 * activity's composite holds the subscription. A tab click only calls onTabItemClicked;
 * highlighting happens when a caller passes the index to selectTab, which deselects every tab
 * before selecting one. The same index scheme drives setTabIndicatorVisible.
 */
package id.co.velrotro.app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.TabBinding
import app.binding.TabItemBinding
import callbacks.DefaultTabClickListener
import callbacks.FileIndexAction
import callbacks.TabSelectionHandler
import app.action.addToActivityComposite
import id.co.velrotro.app.R
import org.koin.core.component.KoinComponent
import app.chat2.MessageUseCase

class CustomTabView: ConstraintLayout, KoinComponent {

    private val binding: TabBinding
    /**
     * Resolved from Koin on first access, which happens in the constructor when the channel
     * subscription is set up.
     */
    private val chatUseCase: MessageUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    /**
     * The click listeners read this only when a tab is tapped, so the assignment at the end of the
     * constructor is already in place by then. Callers may swap it afterwards.
     */
    var onTabItemClicked: (Int) -> Unit

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.tab, this, false)

        addView(view)

        // Reports a tab that is missing from the inflated layout
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each tab is looked up by id; a missing one throws with its resource name instead of
        // failing later.
        val tabChat = ViewBindings.findChildViewById<CustomTabItemView>(view, R.id.tabChat)
            ?: throw missingView(R.id.tabChat)
        val tabLifeStyle = ViewBindings.findChildViewById<CustomTabItemView>(view, R.id.tabLifeStyle)
            ?: throw missingView(R.id.tabLifeStyle)
        val tabNews = ViewBindings.findChildViewById<CustomTabItemView>(view, R.id.tabNews)
            ?: throw missingView(R.id.tabNews)
        val tabOffice = ViewBindings.findChildViewById<CustomTabItemView>(view, R.id.tabOffice)
            ?: throw missingView(R.id.tabOffice)
        val tabScan = ViewBindings.findChildViewById<CustomTabItemView>(view, R.id.tabScan)
            ?: throw missingView(R.id.tabScan)

        binding = TabBinding(view as ConstraintLayout, tabChat, tabLifeStyle, tabNews, tabOffice, tabScan)

        (TabItemBinding.bind(tabChat).textTitleView as AppCompatTextView).text = context.getText(R.string.Tab_Chats)
        // Index order is chat 0, lifestyle 1, scan 2, news 3, office 4, which differs from the
        // order the binding was built with. selectTab and setTabIndicatorVisible use the same
        // mapping.
        tabChat.setOnClickListener { onTabItemClicked(DEFAULT_TAB_INDEX) }

        (TabItemBinding.bind(tabLifeStyle).textTitleView as AppCompatTextView).text = context.getText(R.string.Tab_Lifestyle)
        tabLifeStyle.setOnClickListener { onTabItemClicked(1) }

        (TabItemBinding.bind(tabScan).textTitleView as AppCompatTextView).text = context.getText(R.string.Tab_Sid9)
        tabScan.setOnClickListener { onTabItemClicked(2) }

        (TabItemBinding.bind(tabNews).textTitleView as AppCompatTextView).text = context.getText(R.string.Tab_News)
        tabNews.setOnClickListener { onTabItemClicked(3) }

        (TabItemBinding.bind(tabOffice).textTitleView as AppCompatTextView).text = context.getText(R.string.Tab_iOffice)
        tabOffice.setOnClickListener { onTabItemClicked(4) }

        // Disposal is tied to the activity composite, so the context must be a BaseActivity or the
        // cast throws. The handler receives this view.
        chatUseCase.chatRepository.getChannelUpdates()
            .subscribeOn(bw.a_2.c)
            .observeOn(fv.a_2.a())
            .subscribe(
                TabSelectionHandler(this), FileIndexAction
            ).addToActivityComposite(context as BaseActivity)

        onTabItemClicked = DefaultTabClickListener
    }

    /**
     * Any index outside 0 to 4 leaves every tab deselected, e.g. selectTab(5).
     */
    fun selectTab(index: Int) {
        (binding.tabChat as CustomTabItemView).deselect()
        (binding.tabLifeStyle as CustomTabItemView).deselect()
        (binding.tabScan as CustomTabItemView).deselect()
        (binding.tabNews as CustomTabItemView).deselect()
        (binding.tabOffice as CustomTabItemView).deselect()
        when (index) {
            DEFAULT_TAB_INDEX -> (binding.tabChat as CustomTabItemView).select()
            1 -> (binding.tabLifeStyle as CustomTabItemView).select()
            2 -> (binding.tabScan as CustomTabItemView).select()
            3 -> (binding.tabNews as CustomTabItemView).select()
            4 -> (binding.tabOffice as CustomTabItemView).select()
        }
    }

    /**
     * Only the addressed tab changes; an unknown index does nothing.
     */
    fun setTabIndicatorVisible(index: Int, isVisible: Boolean) {
        when (index) {
            DEFAULT_TAB_INDEX -> (binding.tabChat as CustomTabItemView).setIndicatorVisible(isVisible)
            1 -> (binding.tabLifeStyle as CustomTabItemView).setIndicatorVisible(isVisible)
            2 -> (binding.tabScan as CustomTabItemView).setIndicatorVisible(isVisible)
            3 -> (binding.tabNews as CustomTabItemView).setIndicatorVisible(isVisible)
            4 -> (binding.tabOffice as CustomTabItemView).setIndicatorVisible(isVisible)
        }
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

}
