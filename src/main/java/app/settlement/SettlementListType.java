/*
 * Subclassing TypeToken captures a List of UserProfile subtypes, so Gson can parse the generic
 * list.
 */
package app.settlement;

import app.model.UserProfile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SettlementListType extends TypeToken<List<? extends UserProfile>> {}
