// Stands in for the interface the data-binding compiler generates for the app (android.databinding
// library 1.3.1 names it but does not ship it). The app declares no binding adapters that need
// a component, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}
