/*
 * Shows the game screen inside a toolbar layout and hands the toolbar's navigation tap to an
 * ActionClickListener. The view model and the binding are both built lazily on first use.
 */
package id.co.velrotro.app.page.game

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.base.BaseViewModel
import app.binding.ToolbarLayoutBinding
import app.listeners.ActionClickListener
import app.ui.shell.ShellActivity
import views.ViewLookup as ViewFinder
import ao.ViewModelResolver
import id.co.velrotro.app.R

class GameActivity : BaseActivity()
{
	private val viewModel: ShellActivity by lazy {
		val viewModel = ViewModelResolver.resolve(this, ShellActivity::class, null)
		viewModel
	}

	/**
	 * Inflates activity_game with no parent. If the toolbar is absent it throws a
	 * NullPointerException naming the resource. The root must be a LinearLayout, or the cast
	 * fails.
	 */
	private val binding: ToolbarLayoutBinding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_game, null, false)
		val toolbar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbar)
		if (toolbar == null)
		{
			val resourceName = view.resources.getResourceName(R.id.toolbar)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
		val binding = ToolbarLayoutBinding(view as LinearLayout, toolbar)
		binding
	}

	override fun getMainViewModel(): BaseViewModel = viewModel

	override fun onCreate(bundle: Bundle?)
	{
		super.onCreate(bundle)
		// This first read of binding triggers the inflation, so the toolbar exists before the
		// listener is attached.
		setContentView(binding.rootLayout)

		binding.toolbar.setNavigationOnClickListener(ActionClickListener(7, this))
	}
}
