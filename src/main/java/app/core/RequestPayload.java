/*
 * Base for serializable request bodies. Public fields hold common values, and toMap turns them
 * into an ordered parameter map, with subclasses adding their own entries through fillMap.
 */
package app.core;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import app.coroutines.CoroutineScopes;
import app.util.LookupStrings;

public abstract class RequestPayload implements Serializable {

    public UUID uuid;
    public int version;
    public String code;
    public String label;
    public String currency;
    public BigDecimal rate;
    public BigDecimal price;
    public Map<String, Object> extras;
    public BigDecimal fee;
    public UUID sessionId;
    public Map<String, Object> metadata;

    public final LinkedHashMap<String, Object> toMap() {
        LinkedHashMap<String, Object> result = new LinkedHashMap();
        if (uuid != null && !uuid.toString().isEmpty()) {
            result.put(LookupStrings.unmask(3, ""), uuid);
        }
        // version is always written, even when it is 0. fillMap runs next, so subclass entries
        // come after uuid and version in iteration order.
        result.put(LookupStrings.unmask(6, ""), version);
        fillMap(result);
        if (!TextUtils.isEmpty(label)) {
            result.put(CoroutineScopes.unscramble(3, ""), label);
        }
        if (extras != null) {
            // extras are sent as a single JSON string from the shared mapper, not as nested
            // entries.
            result.put(LookupStrings.unmask(-33, ""), JsonMapper.getInstance().getMapper()
                    .toJson(extras));
        }
        // code and price are written only as a pair: if either is null, neither goes in. currency
        // and rate below follow the same rule.
        if (code != null && price != null) {
            result.put(LookupStrings.decode("", 51), code);
            result.put(LookupStrings.unmask(11, ""), price);
        }
        if (currency != null && rate != null) {
            result.put(LookupStrings.reveal("", 174), currency);
            result.put(LookupStrings.decode("", 196), rate);
        }
        if (fee != null) {
            result.put(LookupStrings.decode("", 230), fee);
        }
        if (sessionId != null) {
            result.put(LookupStrings.unmask(1155, ""), sessionId);
        }
        if (metadata != null) {
            for (String key : metadata.keySet()) {
                // Metadata only fills gaps: a metadata entry whose key was already set above is
                // dropped, and the earlier value stays.
                if (!result.containsKey(key)) {
                    result.put(key, metadata.get(key));
                }
            }
        }
        return result;
    }

    abstract public void fillMap(LinkedHashMap<String, Object> map);

}
