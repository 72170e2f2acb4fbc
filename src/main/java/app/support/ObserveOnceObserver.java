/*
 * Wraps an observer so it receives a single LiveData value. onChanged forwards the value and then
 * detaches this wrapper from the LiveData, so later changes are not delivered.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class ObserveOnceObserver implements Observer<Object> {

    @NonNull
    private final Observer<Object> observer;
    @NonNull
    private final LiveData<Object> liveData;

    public ObserveOnceObserver(@NonNull Observer<Object> observer, @NonNull LiveData<Object> liveData) {
        this.observer = observer;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(Object o) {
        observer.onChanged(o);
        // The wrapper, not the inner observer, has to be the one registered on liveData, or this
        // removal detaches nothing.
        liveData.removeObserver(this);
    }
}
