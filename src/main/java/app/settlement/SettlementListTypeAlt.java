package app.settlement;

import app.model.UserProfile;

import e6.a_2;

import java.util.List;

/**
 * Same captured list type as SettlementListType, declared as a separate subclass.
 */
public final class SettlementListTypeAlt extends a_2<List<? extends UserProfile>> {}
