/*
 * Declares ShellActivity as a BaseViewModel subclass that adds no members.
 */
package app.ui.shell

import app.base.BaseViewModel

class ShellActivity : BaseViewModel()
