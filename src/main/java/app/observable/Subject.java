package app.observable;

/**
 * Marker type that only hosts the nested observer callback.
 */
public interface Subject<T> {

    public interface Observer<T> {
        void onChanged(Source<T> source);
    }
}
