package app.settlement;

import app.model.Settlement;

import summary.SettlementList;

import y5.b0_2;
import y5.j_2;

import java.util.List;

/**
 * Reads and writes a summary as one object whose single field holds the settlement list as a JSON
 * string.
 */
public final class SalesSummaryAdapter extends b0_2<Object> {

  @Override
  public Object a(f6.a_2 reader) {
    f4.e_2.i(reader, "reader");

    reader.b();
    // The field name is skipped without being checked, so the first field is assumed to be the
    // summary.
    reader.s0(); // "sales_summary"

    // The value is a string holding JSON, so it is parsed a second time into the list.
    List<Settlement> settlements = new j_2()
        .d(reader.w0(), new SummaryListType().type);
    reader.r();
    return new summary.SettlementList(settlements);
  }

  @Override
  public void b(f6.c_2 writer, Object value) {
    SettlementList summaryResponse = (SettlementList) value;
    f4.e_2.i(writer, "writer");
    f4.e_2.i(summaryResponse, "summaryResponse");

    writer.d();
    writer.s("sales_summary");
    // The list is serialised to a string first, matching the string-in-a-field shape the reader
    // expects.
    String salesSummary = new j_2().h(summaryResponse.getSettlements());
    writer.u0(salesSummary);
    writer.r();
  }
}
