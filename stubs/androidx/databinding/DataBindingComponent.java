// Stand-in for the data-binding runtime (androidx.databinding, not served here): the component a binding may carry.
package androidx.databinding;

public interface DataBindingComponent {
}
