package app.settlement;

import app.model.Settlement;

import e6.a_2;

import java.util.List;

/**
 * Captures the settlement list type so the JSON reader can build typed elements.
 */
public final class SummaryListType extends a_2<List<? extends Settlement>> {}
