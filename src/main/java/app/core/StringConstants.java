/*
 * Holds a shared label string, looked up once when the class initializes.
 */
package app.core;

import strings.LookupStrings;

public class StringConstants {
	public static String label = LookupStrings.lookup("", 246);
}
