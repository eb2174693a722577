package app.lannovo.editor

import android.view.LayoutInflater
import app.state.events.StateHandlerProvider
import ly.img.android.lannovo.backend.model.state.AssetConfig

/** What the editor's views reach through their context: the activity, its state and its assets. */
interface EditorContext : StateHandlerProvider {
    /** An inflater for [i], a theme resource; 0 gives the base inflater. */
    fun getInflaterForTheme(i: Int): LayoutInflater?

    fun getBaseInflater(): LayoutInflater?

    fun getActivity(): EditorActivityBase

    fun getAssetConfig(): AssetConfig

    fun getEventDispatcher(): EditorActivityBase.ActivityContextWrapper?

    /** The editor activity ([getActivity]), under the name the tool panels call. */
    fun B(): EditorActivityBase = getActivity()
}
