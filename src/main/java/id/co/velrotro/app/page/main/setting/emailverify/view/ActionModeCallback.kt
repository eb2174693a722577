/*
 * Supplies an ActionMode.Callback whose create step returns false, which aborts any action mode it
 * is attached to, so the other callbacks do nothing.
 */
package id.co.velrotro.app.page.main.setting.emailverify.view

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class ActionModeCallback : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * Returning false here stops the mode from starting, so the paste or select menu never opens.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }
}
