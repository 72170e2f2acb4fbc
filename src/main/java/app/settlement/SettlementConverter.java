package app.settlement;

/**
 * Room type converter of the User table (profiles list as JSON); UserDaoImpl holds one and inlines
 * its conversions with SettlementListType and SettlementListTypeAlt.
 */
public final class SettlementConverter {
}
