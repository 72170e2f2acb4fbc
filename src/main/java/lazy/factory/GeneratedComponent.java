package lazy.factory;

/**
 * Supplies a value of type T through get.
 */
public interface GeneratedComponent<T> extends dagger.hilt.internal.GeneratedComponentManager<T> {

   T get();

   @Override
   default T generatedComponent() {
      return get();
   }
}
