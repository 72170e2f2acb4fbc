package app.filefilter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts directories whose name differs from the given name.
 */
public final class DirectoryNameFilter implements FileFilter {

	public final String excludedName;

	public DirectoryNameFilter(final String excludeName) {
		this.excludedName = excludeName;
	}

	@Override
	public final boolean accept(final File dir) {
		// Plain files are rejected. The name check is exact and case-sensitive, and a null name
		// excludes nothing.
		return dir.isDirectory() && !dir.getName().equals(excludedName);
	}

}
