// Stand-in for the androidx.databinding runtime (not served): the per-binding component the generated code passes along.
package androidx.databinding;

/** Carries binding adapters for a binding; this app declares none, so it has no members. */
public interface DataBindingComponent {
}
