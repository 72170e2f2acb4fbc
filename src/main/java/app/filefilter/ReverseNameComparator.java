/*
 * Orders Files by name in descending order, so "b" sorts before "a"; non-File arguments fail the
 * cast.
 */
package app.filefilter;

import java.io.File;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator {

	public final static ReverseNameComparator
			INSTANCE = new ReverseNameComparator();

	@Override
	public final int compare(final Object first, final Object other) {
		File file1 = (File) first;
		File file2 = (File) other;
		return file2.getName().compareTo(file1.getName());
	}

}
