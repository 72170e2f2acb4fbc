/*
 * Writes a map of string keys to Bundles into a Parcel after the super state, and reads it back.
 * writeToParcel writes the super state first, then the entry count, then every key and then every
 * Bundle as two arrays in the map's index order. The private constructor reads the same sequence
 * and pairs key i with Bundle i, so both sides must keep that order. CREATOR builds instances, and
 * its path without a loader passes a null class loader.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * Saved state that keeps a variable number of named {@link Bundle}s next to the super state.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new
                            ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel source) {
                    return new
                            ExtendableSavedState(source, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    private ExtendableSavedState(Parcel in, ClassLoader loader){
        // Reads the super state that writeParcelable stored first in writeToParcel, so it has to
        // come before the count.
        super(in, loader);

        int size = in.readInt();

        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        // Sized to the count that was read. A count of 0 gives an empty map and the loop does not
        // run.
        this.states = new SimpleArrayMap<>(size);

        for (int i = 0; i < size; i++)
            this.states.put(keys[i], states[i]);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getSuperState(), flags);

        int size = states.size();
        dest.writeInt(size);

        String[] keys = new String[size];
        // The local array shadows the field, which is why the map is reached through this.states.
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        dest.writeStringArray(keys);
        // Bundles are written with flag 0, not with the flags passed in; only the super state gets
        // those.
        dest.writeTypedArray(states,0);
    }

    @Override
    public String toString() {
        // Example result: ExtendableSavedState{1a2b3c states={...}}, where the hex is the identity
        // hash, not hashCode.
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";

    }

}
