/*
 * Offers two ways to register a single LibraryVersionBase component. One wraps a fixed name and
 * version in a ConstantFactory. The other adds an IntentTransform on Context and uses
 * LibraryVersionComponent, which computes the version from the Context when the component is
 * created.
 */
package library.info;

import android.content.Context;

import app.component.Component;
import app.component.ConstantFactory;
import app.component.IntentTransform;

public class LibraryVersionComponents {
    public static Component<?> create(String libraryName, String version) {
        // The null checks run here, so a null name or version fails at registration time rather
        // than at lookup time.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(LibraryVersionBase.class);
        builder.cardinality = 1;
        builder.factory = new ConstantFactory(libraryVersion, 0);
        return builder.build();
    }

    public static Component<?> createWithProvider(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.builder(LibraryVersionBase.class);
        builder.cardinality = 1;
        // LibraryVersionComponent.create later fetches a Context from the container.
        builder.add(new IntentTransform(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponent(libraryName, versionProvider);
        return builder.build();
    }

    public interface VersionProvider<T> {

        /** Invoked to calculate a version string. */
        String provide(T input);
    }
}
