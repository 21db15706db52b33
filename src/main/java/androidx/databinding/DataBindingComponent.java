package androidx.databinding;

/**
 * The binding component the data binding compiler generates into each app: this app's layouts
 * use no binding adapters that need one, so it has no members.
 */
public interface DataBindingComponent {
}
