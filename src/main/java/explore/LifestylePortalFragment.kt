/*
 * Hosts a two-page pager (Lifestyle and Explore) under a toolbar with avatar, notification,
 * map-pin and new-post controls. onCreateView builds a TabbedBinding from the inflated layout, or
 * throws naming the first absent view. onViewCreated then wires the pager, tab titles, click
 * handlers and observers, so binding must exist before it runs. Tab taps go to
 * TabSelectedListener, which reads this fragment's adapter. MainViewModel supplies the avatar and
 * the signal to bring Lifestyle forward, and SharedState drives the badge.
 */
package explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.action.addToFragmentComposite
import app.action.debounceOneSecond
import app.action.setVisibleOrGone
import app.action.throttleClicksInFragment
import app.base.BaseFragment
import app.base.BaseViewModel
import app.base.SharedState
import app.binding.TabbedBinding
import app.lifestyle.explore.LifestyleExploreFragment
import app.lifestyle2.LifestyleFragment
import app.model.User
import analytics.EventScreenTracker
import analytics.ExploreGridTracker
import analytics.LifestyleTracker
import c30.n_2
import com.bumptech.glide.Glide
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import id.co.velrotro.app.R
import id.co.velrotro.app.page.main.lifestyle.notification.LifeStylePostNotificationActivity
import id.co.velrotro.app.page.main.lifestyle.poi.map.PoiMapActivity
import id.co.velrotro.app.service.lifestyle.AddLifestylePostObserver
import app.image.GlideOptions
import injection.ScopeHelper
import kotlinx.coroutines.launch
import main.MainViewModel
import navigation.ActivityLauncher
import id.co.velrotro.app.page.main.lifestyle.post.AddLifeStylePostActivity as LifeStyleCreatePostActivity
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxbinding3.view.clicks

class LifestylePortalFragment : BaseFragment() {

  /**
   * Assigned only in onCreateView, so it can be read from onViewCreated onward.
   */
  internal lateinit var binding: TabbedBinding
  private val viewModel by viewModel<MainViewModel>()
  private val sharedState by inject<SharedState>()

  // The pager adapter is created with this fragment and the list of tabs
  internal val adapter by inject<PortalPagerAdapter> { ScopeHelper.parameters(this, PortalTab.values()) }
  private val analytics by inject<EventScreenTracker>()
  internal val exploreAnalytics by inject<LifestyleTracker>()
  /**
   * Passed to trackEventExploreGridCreatePostFromLifeStylePageLifeStyle when the new-post button
   * fires.
   */
  internal val lifestyleAnalytics by inject<ExploreGridTracker>()
  internal lateinit var addLifestylePostObserver: AddLifestylePostObserver

  override fun getViewModel(): BaseViewModel = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Created in onCreate rather than at construction because requireContext() needs an attached
    // fragment; adding it to lifecycle lets it receive this fragment's lifecycle events.
    addLifestylePostObserver = AddLifestylePostObserver(requireContext())
    lifecycle.addObserver(addLifestylePostObserver)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself.
    val view = inflater.inflate(R.layout.fragment_life_style_portal, container, false)
    // Each required child view is looked up in turn; the first missing one is reported by its id
    var missingId = R.id.animPin
    // animPin, imageRing and toolbar are only checked for presence; they are not passed into the
    // binding.
    if (n_2.j(view, R.id.animPin) as LottieAnimationView? != null) {
      missingId = R.id.buttonNewPost
      val buttonNewPost = n_2.j(view, R.id.buttonNewPost) as FloatingActionButton?
      if (buttonNewPost != null) {
        missingId = R.id.imageBadge
        val imageBadge = n_2.j(view, R.id.imageBadge) as AppCompatImageView?
        if (imageBadge != null) {
          missingId = R.id.imageMyAvatar
          val imageMyAvatar = n_2.j(view, R.id.imageMyAvatar) as AppCompatImageView?
          if (imageMyAvatar != null) {
            missingId = R.id.imageRing
            if (n_2.j(view, R.id.imageRing) as AppCompatImageView? != null) {
              missingId = R.id.pager
              val pager = n_2.j(view, R.id.pager) as ViewPager2?
              if (pager != null) {
                missingId = R.id.tab
                val tab = n_2.j(view, R.id.tab) as TabLayout?
                if (tab != null) {
                  missingId = R.id.toolbar
                  if (n_2.j(view, R.id.toolbar) as ConstraintLayout? != null) {
                    missingId = R.id.viewLifeStyleNotification
                    val viewLifeStyleNotification = n_2.j<View>(view, R.id.viewLifeStyleNotification)
                    if (viewLifeStyleNotification != null) {
                      missingId = R.id.viewMyAvatar
                      val viewMyAvatar = n_2.j<View>(view, R.id.viewMyAvatar)
                      if (viewMyAvatar != null) {
                        missingId = R.id.viewPin
                        val viewPin = n_2.j<View>(view, R.id.viewPin)
                        if (viewPin != null) {
                          // The cast requires the layout's root to be a ConstraintLayout; any
                          // other root type throws ClassCastException here.
                          val root = view as ConstraintLayout
                          binding = TabbedBinding(
                            root, buttonNewPost, imageBadge, imageMyAvatar, pager, tab,
                            viewLifeStyleNotification, viewMyAvatar, viewPin
                          )
                          return root
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; for example, if imageBadge is absent, missingId is
    // R.id.imageBadge and the message carries its full resource name.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onResume() {
    super.onResume()
    viewModel.refreshProfileState()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Observed with viewLifecycleOwner, so no avatar load touches binding.imageMyAvatar after the
    // view is destroyed.
    viewModel.userState.observe(viewLifecycleOwner) { user: User ->
      Glide.with(requireContext())
        .load(user.avatarUrl)
        .apply(GlideOptions.placeholderOptions(R.drawable.ic_avatar_placeholder))
        .apply(GlideOptions.transformOptions())
        .into(binding.imageMyAvatar)
    }

    binding.viewMyAvatar.clicks()
      .debounceOneSecond()
      .subscribe {
        getMainActivity().openSettingsScreen()
      }
      .addToFragmentComposite(this)

    binding.pager.adapter = adapter
    // Starts on Explore (ordinal 1) although Lifestyle is page 0; page positions match PortalTab
    // ordinals, as the mediator's position-to-enum mapping below relies on.
    binding.pager.currentItem = PortalTab.Explore.ordinal
    // With swiping off, pages change only through tab taps or the tabOneVisible observer below.
    binding.pager.isUserInputEnabled = false
    // attach() must come after the adapter is set, or the mediator has no pages to build tabs
    // from; each tab takes its title from the enum entry at that position.
    TabLayoutMediator(binding.tab, binding.pager) { tab, position ->
      tab.setText(PortalTab.values()[position].titleResId)
    }.attach()

    // Resolved at once through Koin and shared by the notification click and TabSelectedListener.
    val eventScreenTracker = get<EventScreenTracker>()
    binding.viewLifeStyleNotification.throttleClicksInFragment(fragment = this) {
      eventScreenTracker.logger.trackEvent("Lifestyle_Main_clickNotification")
      val activity = requireActivity()
      activity.startActivity(Intent(activity, LifeStylePostNotificationActivity::class.java))
    }
    binding.viewPin.throttleClicksInFragment(fragment = this) {
      exploreAnalytics.eventLogger.trackEvent("Lifestyle_Main_clickExploreMap")
      ActivityLauncher.startActivity(requireContext(), PoiMapActivity::class.java, emptyArray())
    }

    // Because the mediator selects the matching tab when the page changes, programmatic page
    // switches also reach this listener.
    binding.tab.addOnTabSelectedListener(
      TabSelectedListener(eventScreenTracker, this)
    )

    binding.buttonNewPost.clicks()
      .debounceOneSecond()
      .subscribe {
        // The same tap is recorded twice, once through the view model and once through the
        // ExploreGridTracker.
        viewModel.trackEventToFirebase(ANALYTIC_CREATE_POST_FROM_LIFESTYLE_PAGE)
        trackEventExploreGridCreatePostFromLifeStylePageLifeStyle(lifestyleAnalytics)
        // requireContext() and requireActivity() inside this block throw if the fragment has
        // detached by the time it runs.
        lifecycleScope.launch {
          val intent = LifeStyleCreatePostActivity.newInstance(
            context = requireContext()
          )
          ActivityLauncher.start(requireActivity(), intent)
        }
      }
      .addToFragmentComposite(this)

    // true shows imageBadge, false hides it as gone.
    sharedState.loadingState
      .observe(viewLifecycleOwner) { renderActionModeState(it) }

    // Each emission brings Lifestyle forward. For example, on Explore (item 1) the pager moves to
    // 0, and the resulting tab selection makes TabSelectedListener show the new-post view. If
    // Lifestyle is already current, that call is made here directly.
    viewModel.tabOneVisible
      .observe(viewLifecycleOwner) {
        val currentItem = binding.pager.getCurrentItem()

        // Check the current item if fragment is lifestyle or not
        if (currentItem != PortalTab.Lifestyle.ordinal) {
          binding.pager.setCurrentItem(PortalTab.Lifestyle.ordinal)
        } else {
          val fragment: Fragment? = adapter.fragments.get(currentItem)

          // The type check also passes over a null entry or a fragment of another type.
          if (fragment is LifestyleFragment) {
            fragment.updateNewPostView(showNewPostView = true)
          }
        }
      }
  }

  private fun renderActionModeState(active: Boolean) {
    binding.imageBadge.setVisibleOrGone(active)
  }

  /**
   * Entry order sets page positions: Lifestyle is 0 and Explore is 1, the ordinals used by the
   * pager code above. newFragment builds a new fragment on each call.
   */
  enum class PortalTab(@StringRes val titleResId: Int, val newFragment: () -> Fragment) {
    Lifestyle(
      titleResId = R.string.Tab_Lifestyle_Friends,
      newFragment = {
        LifestyleFragment.Factory.newInstance(ExploreItem.LoadingItem, null)
      }
    ),
    Explore(
      titleResId = R.string.Tab_Explore,
      newFragment = { LifestyleExploreFragment() }
    )
  }

}
