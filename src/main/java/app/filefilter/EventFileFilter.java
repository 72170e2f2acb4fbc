package app.filefilter;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Extends the FilenameFilter to creates a Filter for the Event Files
 *
 */
public final class EventFileFilter implements FilenameFilter {

	public final static EventFileFilter
			INSTANCE = new EventFileFilter();

	@Override
	public final boolean accept(File file, String s) {
		// Names ending in an underscore are rejected even with the "event" prefix. Both checks are
		// case-sensitive.
		return s.startsWith("event") && !s.endsWith("_");
	}

}
