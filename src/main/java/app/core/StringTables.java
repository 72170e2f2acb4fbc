/*
 * Public string tables whose entries all come from lookup calls made once, when the class is first
 * initialized, and are indexed by position.
 */
package app.core;

import app.coroutines.CoroutineScopes;
import app.strings.LookupStrings;

public final class StringTables {

    /**
     * These are compile-time constants, so classes that reference them take the value at build
     * time and must be recompiled if it changes.
     */
    public static final String PREFIX_BASE = "";
    public static final String SUFFIX_BASE = "";
    /**
     * Seven entries, indexes 0 to 6. If any lookup throws during static initialization, the class
     * fails to load and every later access to StringTables fails too. final fixes only the array
     * reference, so any caller can overwrite an entry for all users.
     */
    public static final String[] NAME_TABLE_1 = new String[]{LookupStrings.lookupThree(368, ""),
            LookupStrings.resolve("", 212), LookupStrings.lookupOne("", 180),
            CoroutineScopes.text(106, ""), LookupStrings.lookupThree(328, ""),
            LookupStrings.resolve("", 39), LookupStrings.lookupThree(98, "")};
    /**
     * Eight entries, indexes 0 to 7, drawn from both lookup helpers. Callers that index in depend
     * on this exact order.
     */
    public static final String[] NAME_TABLE_2 = new String[]{LookupStrings.lookupOne("", 1375),
            LookupStrings.lookupThree(164, ""), LookupStrings.lookupOne("", 273),
            LookupStrings.lookupOne("", 1225), LookupStrings.resolve("", 166),
            LookupStrings.resolve("", 210),
            CoroutineScopes.text(260, ""),
            CoroutineScopes.text(-10, "")};
    /**
     * Nine entries, indexes 0 to 8.
     */
    public static final String[] NAME_TABLE_3 = new String[]{LookupStrings.resolve("", 123),
            LookupStrings.lookupOne("", 230), LookupStrings.lookupThree(-30, ""),
            CoroutineScopes.text(-8, ""), LookupStrings.lookupOne("", 200),
            LookupStrings.lookupOne("", 50), LookupStrings.lookupThree(132, ""),
            CoroutineScopes.text(80, ""), LookupStrings.lookupOne("", 4)};
    /**
     * Fourteen entries, the largest table, indexes 0 to 13.
     */
    public static final String[] NAME_TABLE_4 = new String[]{LookupStrings.lookupThree(4, ""), LookupStrings.resolve("", 146),
            LookupStrings.lookupOne("", 14), CoroutineScopes.text(116, ""), LookupStrings.resolve("", 108),
            LookupStrings.lookupThree(86, ""), LookupStrings.lookupThree(60, ""),
            CoroutineScopes.text(154, ""), CoroutineScopes.text(234, ""),
            CoroutineScopes.text(254, ""), CoroutineScopes.text(280, ""), LookupStrings.resolve("", 171),
            LookupStrings.lookupThree(52, ""), LookupStrings.lookupOne("", 195)};
    /**
     * Seven entries, indexes 0 to 6.
     */
    public static final String[] NAME_TABLE_5 = new String[]{LookupStrings.resolve("", 47), LookupStrings.lookupOne("", 6),
            LookupStrings.lookupOne("", 246), CoroutineScopes.text(180, ""), LookupStrings.resolve("", 4),
            LookupStrings.resolve("", 2385), CoroutineScopes.text(3, "")};

}
