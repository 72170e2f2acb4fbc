/*
 * A constraint-layout helper that can copy its own visibility and elevation onto the views it
 * references. Flags are read from XML attributes in init. setVisibility and setElevation re-run
 * applyLayoutFeatures when the parent is a ConstraintLayout, and onAttachedToWindow pushes both
 * values to each referenced view.
 */
package app.ui;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperView extends androidx.constraintlayout.widget.ConstraintHelper {
    public boolean applyVisibility;
    public boolean applyElevation;

    protected ConstraintHelperView() {
        super(null);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);

        ViewParent parent = getParent();
        // The re-apply runs only under a ConstraintLayout parent; a detached helper or any other
        // parent skips it.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int v) {
        super.setVisibility(v);

        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout container) {
        // Constraint-set application reuses the same path as live visibility and elevation
        // changes.
        applyLayoutFeatures(container);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeIds.CONSTRAINT_HELPER_ATTRS);

            // Only attributes actually present in attrs are visited. Index 6 enables visibility
            // copying and index 22 enables elevation copying; both are positions in
            // CONSTRAINT_HELPER_ATTRS.
            int N = a.getIndexCount();

            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == 6) {
                    applyVisibility = true;
                } else if (attr == 22) {
                    applyElevation = true;
                }
            }
            // The TypedArray must not be read after recycle.
            a.recycle();
        }
    }

    /**
     * Applies this helper's visibility and elevation to the referenced views once attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();

            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                final int visibility = getVisibility();
                final float elevation = getElevation();

                // mIds holds the first mCount referenced ids, and ids with no matching view in the
                // layout are skipped.
                for (int i = 0; i < mCount; i++) {
                    int id = mIds[i];
                    View view = layout.getViewById(id);

                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }

                        // Set the elevation to the view
                        if (applyElevation && elevation > 0) {
                            // Elevation is added to the view's current translationZ rather than
                            // replacing it. For example, translationZ 2 with elevation 4 gives 6.
                            // A zero or negative elevation is ignored.
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }

                }
            }
        }
    }
}
