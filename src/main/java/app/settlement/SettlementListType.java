package app.settlement;

import app.model.UserProfile;

import e6.a_2;

import java.util.List;

/**
 * Subclass exists only so that the generic list type survives erasure and can be read back at
 * runtime.
 */
public final class SettlementListType extends a_2<List<? extends UserProfile>> {}
