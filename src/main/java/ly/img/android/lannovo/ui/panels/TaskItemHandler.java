/*
 * Serves two roles, both chosen by kind and applied to the target object. As a kf.e_2, its b
 * method passes target and a kf.s_2 argument to a registrar: kind 1 goes to
 * RemoteConfigRegistrar.a, kind 0 to FirebasePerfRegistrar.b, and any other kind returns target
 * unchanged. As an OptionAdapter click listener, it routes a clicked AdapterItem either to
 * VideoComposerView.handleItemClick or into an ObviLixToolPanel's selectedId.
 */
package ly.img.android.lannovo.ui.panels;

import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.OptionAdapter;
import ly.img.android.lannovo.ui.panels.item.ColorOption2;
import ly.img.android.lannovo.ui.widgets.VideoComposerView;

public final class TaskItemHandler
implements OptionAdapter.OnItemClickListener,
kf.e_2 {
    public final int kind;
    public final Object target;

    public TaskItemHandler(int kind, Object object) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public Object b(kf.s_2 container) {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            // Any kind other than 0 or 1 returns target as is, without a cast, so target may be of
            // any type for those kinds.
            default: {
                return object;
            }
            case 1: {
                kf.r_2 qualified = (kf.r_2)object;
                return RemoteConfigRegistrar.a(qualified, container);
            }
            // Kind 0 has no body and falls through to the lines after the switch, which cast
            // target to kf.r_2 and call FirebasePerfRegistrar.b.
            case 0: 
        }
        kf.r_2 qualified = (kf.r_2)object;
        return FirebasePerfRegistrar.b(qualified, container);
    }

    @Override
    public void onItemClick(AdapterItem adapterItem) {
        int kind = this.kind;
        Object object = this.target;
        // Any non-zero kind treats the target as a VideoComposerView. Kind 0 requires a
        // ObviLixToolPanel and a ColorOption2 item, or the casts throw.
        if (kind != 0) {
            VideoComposerView videoComposerView = (VideoComposerView)object;
            VideoComposerView.handleItemClick(videoComposerView, adapterItem);
            return;
        }
        ObviLixToolPanel obviLixToolPanel = (ObviLixToolPanel)object;
        ColorOption2 option = (ColorOption2)adapterItem;
        // Only the clicked option's id is kept; the panel sees the new selection through this
        // field.
        obviLixToolPanel.selectedId = option.getData().getId();
    }
}
