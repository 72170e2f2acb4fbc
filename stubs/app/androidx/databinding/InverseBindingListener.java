// Stand-in for the androidx.databinding runtime (not served): callback of a two-way binding.
package androidx.databinding;

/** Told when a two-way bound view attribute changed, so the binding writes it back to the model. */
public interface InverseBindingListener {
    void onChange();
}
