/*
 * Captures a List of Settlement subtypes; SalesSummaryAdapter uses it to parse the inner summary
 * text.
 */
package app.settlement;

import app.model.Settlement;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SummaryListType extends TypeToken<List<? extends Settlement>> {}
