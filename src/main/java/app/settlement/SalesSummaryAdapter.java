/*
 * Converts a SettlementList to and from a JSON object with one member whose value is the
 * settlement list encoded as a JSON string, such as {"sales_summary":"[...]"}, and uses a fresh
 * Gson for the inner text.
 */
package app.settlement;

import app.model.Settlement;

import payment.response.SettlementList;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import checks.Checks;

import java.io.IOException;

import java.util.List;

public final class SalesSummaryAdapter extends TypeAdapter<Object> {

  @Override
  public Object read(JsonReader reader) throws IOException {
    Checks.checkNotNullParameter(reader, "reader");

    reader.beginObject();
    // The member name is consumed without being checked, and a second member makes endObject fail.
    reader.nextName(); // "sales_summary"

    List<Settlement> settlements = new Gson()
        .fromJson(reader.nextString(), new SummaryListType().getType());
    reader.endObject();
    return new SettlementList(settlements);
  }

  @Override
  public void write(JsonWriter writer, Object value) throws IOException {
    // The cast runs before the null check, so a null value passes the cast and is then rejected.
    SettlementList summaryResponse = (SettlementList) value;
    Checks.checkNotNullParameter(writer, "writer");
    Checks.checkNotNullParameter(summaryResponse, "summaryResponse");

    writer.beginObject();
    writer.name("sales_summary");
    String salesSummary = new Gson().toJson(summaryResponse.getSummaryList());
    writer.value(salesSummary);
    writer.endObject();
  }
}
