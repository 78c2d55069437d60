package androidx.databinding;

// Normally generated in the app; empty, because the app has no instance binding adapters.
public interface DataBindingComponent {
}
