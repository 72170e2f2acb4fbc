package lazy.factory;

/**
 * Supplies a value of type T through get.
 */
public interface GeneratedComponent<T> {

   T get();
}
