// Stand-in for the data-binding compiler's generated DataBindingComponent: the app's adapters are all static.
package androidx.databinding;

public interface DataBindingComponent {
}
