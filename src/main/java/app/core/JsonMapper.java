/*
 * Holds one process-wide Gson with the app's adapters for dates, raw JSON, items and payments,
 * underscored field names and no HTML escaping. getInstance builds it on first use, and getMapper
 * rebuilds the Gson if it is missing. The nested adapter carries a RawJson field's JSON through
 * unchanged in both directions.
 */
package app.core;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Date;

import app.catalog.Item;
import app.payment.Payment;
import app.response.RawJson;

public class JsonMapper {

    private Gson mapper;

    private static JsonMapper instance;

    public final void initMapper() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Integer.parseInt("0") is 0, so the Date and RawJson adapters are always registered.
        if (Integer.parseInt("0") == 0) {
            gsonBuilder.registerTypeAdapter(Date.class, new DateUtils.DateAdapter());
            gsonBuilder.registerTypeAdapter(RawJson.class, new JsonRawAdapter());
        }
        gsonBuilder.registerTypeAdapter(Item.class, new Item.Adapter());
        gsonBuilder.registerTypeAdapter(Payment.class, new Payment.PaymentAdapter());
        // Java field names map to lower-case underscored keys, so binNumber is read and written as
        // bin_number.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        // Characters such as < and = are written as they are, not as unicode escapes.
        gsonBuilder.disableHtmlEscaping();
        mapper = gsonBuilder.create();
    }

    public static JsonMapper getInstance() {
        if (instance == null) {
            instance = new JsonMapper();
            instance.initMapper();
        }
        return instance;
    }

    public Gson getMapper() {
        if (mapper == null) {
            initMapper();
        }
        return mapper;
    }

    public static class JsonRawAdapter implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Keeps the element's compact JSON text, so {"a": 1} is stored as the string {"a":1}.
            return new RawJson(json.toString());
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return parseRaw((RawJson) src);
        }

        public JsonElement parseRaw(RawJson src) {
            // A null RawJson or null raw text yields null instead of a parsed element.
            if (src != null && src.raw != null) {
                StringReader reader = new StringReader(src.raw);
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    JsonElement element = JsonParser.parseReader(jsonReader);
                    if (!(element instanceof JsonNull)) {
                        // After a non-null value the reader must be at the end of the document, so
                        // input such as {} {} is rejected with JsonSyntaxException; a top-level
                        // null skips this check.
                        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                            throw new JsonSyntaxException("Did not consume the entire document.");
                        }
                    }
                    return element;
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                return null;
            }
        }
    }
}
