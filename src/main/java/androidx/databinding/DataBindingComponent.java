package androidx.databinding;

/**
 * Made per app by Android's data-binding build. The app declares no instance binding adapters,
 * so the component has no getters: it is passed through the bindings as given.
 */
public interface DataBindingComponent {
}
