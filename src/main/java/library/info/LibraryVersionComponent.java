/*
 * Builds a LibraryVersion only when the container asks for one. create fetches the Context from
 * the container and hands it to the version provider. It then pairs the returned string with the
 * fixed library name.
 */
package library.info;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider<Context> versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // If the provider returns null, the LibraryVersion constructor throws
        // NullPointerException.
        return new LibraryVersion(libraryName, versionProvider.provide(componentContainer.get(Context.class)));
    }
}
