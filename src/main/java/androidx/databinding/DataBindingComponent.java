package androidx.databinding;

/**
 * The app's binding component. No layout binds through instance binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
