/*
 * Builds a space-separated "name/version" description of library versions. The constructor joins
 * its own set once, and getDescription appends whatever set the ServiceAdapter's getLibraries
 * reports at call time.
 */
package library.info;

import java.util.Iterator;
import java.util.Set;

public class LibraryInfo implements EventListener {
    public final String libraryString;
    public final ServiceAdapter settings;

    public LibraryInfo(Set<LibraryVersionBase> libraryVersions, ServiceAdapter settings) {
        // The joined text is a String computed here, so later changes to libraryVersions do not
        // show up in the description.
        this.libraryString = joinLibraries(libraryVersions);
        this.settings = settings;
    }

    @Override
    public String getDescription() {
        // getLibraries casts the adapter's delegate to a Set, so settings must come from a
        // ServiceAdapter kind that stores a HashSet.
        if (settings.getLibraries().isEmpty()) {
            return libraryString;
        }
        // With {a/1} fixed and {b/2} from settings, the result is "a/1 b/2".
        return libraryString + ' ' + joinLibraries(settings.getLibraries());
    }

    public static String joinLibraries(Set<LibraryVersionBase> libraries) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<LibraryVersionBase> iter = libraries.iterator(); iter.hasNext(); ) {
            LibraryVersionBase libraryVersion = iter.next();
            builder.append(libraryVersion.getLibraryName()).append('/').append(libraryVersion.getVersion());
            // A space goes only between entries, so there is no trailing space, and an empty set
            // yields an empty string. Entry order follows the set's iteration order.
            if (iter.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }
}
