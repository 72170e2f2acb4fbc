/*
 * Captures the same List of UserProfile subtypes as SettlementListType, as a separate token class.
 */
package app.settlement;

import app.model.UserProfile;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SettlementListTypeAlt extends TypeToken<List<? extends UserProfile>> {}
