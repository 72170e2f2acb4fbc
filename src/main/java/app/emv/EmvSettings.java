/*
 * Holds EMV applications keyed by AID, and CA public keys keyed by RID and then by key index. The
 * nested adapter maps these to a JSON object with an AIDs array and a CAPKs array. On reading, the
 * map keys are rebuilt from fields inside each entry. On writing, the maps are flattened back into
 * arrays. The constructor stores the given maps and the getters return those same instances, so
 * changes made through the getters are visible in this object.
 */
package app.emv;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

public class EmvSettings {

	private static final String AIDS_PROPERTY_NAME = "AIDs";
	private static final String CAPKS_PROPERTY_NAME = "CAPKs";

	private final HashMap<String, EmvApp> mApps;
	private final HashMap<String, HashMap<String, EmvCapk>> mCapks;

	/**
	 * Either map may be null, which is how the adapter marks an absent or non-array section.
	 */
	public EmvSettings(HashMap<String, EmvApp> apps, HashMap<String, HashMap<String, EmvCapk>> capks) {
		mApps = apps;
		mCapks = capks;
	}

	public HashMap<String, EmvApp> getApps() {
		return mApps;
	}

	public HashMap<String, HashMap<String, EmvCapk>> getCapks() {
		return mCapks;
	}

	@Override
	public String toString() {
		return "EmvSettings{" +
				"mApps=" + mApps +
				", mCapks=" + mCapks +
				'}';
	}

	public static class EmvSettingsAdapter implements JsonDeserializer, JsonSerializer {

		@Override
		public EmvSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
			EmvSettings result = null;
			// Any input that is not a JSON object, including JsonNull, gives null rather than
			// empty settings.
			if (json instanceof JsonObject) {
				JsonObject root = json.getAsJsonObject();
				HashMap<String, EmvApp> apps = null;
				HashMap<String, HashMap<String, EmvCapk>> capks = null;
				{
					JsonElement aidsNode = root.get(AIDS_PROPERTY_NAME);
					// A missing or non-array AIDs value leaves apps null, not empty.
					if (aidsNode != null && aidsNode instanceof JsonArray) {
						JsonArray array = aidsNode.getAsJsonArray();
						apps = new HashMap<>(array.size());
						for (int i = 0; i < array.size(); i++) {
							JsonElement element = array.get(i);
							EmvApp app = context.deserialize(element, EmvApp.class);
							apps.put(app.getAid(), app);
						}
					}
				}
				{
					JsonElement capksNode = root.get(CAPKS_PROPERTY_NAME);
					if (capksNode != null && capksNode instanceof JsonArray) {
						JsonArray array = capksNode.getAsJsonArray();
						capks = new HashMap<>();
						for (int i = 0; i < array.size(); i++) {
							JsonElement element = array.get(i);
							EmvCapk capk = context.deserialize(element, EmvCapk.class);
							// Groups keys by RID, for example entries (R1,01), (R1,02) and (R2,01)
							// give {R1:{01,02}, R2:{01}}, and a repeated RID and index pair keeps
							// the later entry.
							HashMap<String, EmvCapk> capksById = capks.get(capk.getRid());
							if (capksById == null) {
								capksById = new HashMap<>();
								capks.put(capk.getRid(), capksById);
							}
							capksById.put(capk.getKeyIndex(), capk);
						}
					}
				}
				result = new EmvSettings(apps, capks);
			}
			return result;
		}

		@Override
		public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
			// Output array order follows HashMap iteration and so is unspecified. Only the entry
			// objects are written, so the map keys themselves are not saved and are rebuilt from
			// the entries' own fields when read back.
			EmvSettings settings = (EmvSettings) src;
			JsonObject root = new JsonObject();
			{
				JsonElement aidsNode;
				if (settings.getApps() != null) {
					JsonArray array = new JsonArray();
					aidsNode = array;
					for (Map.Entry<String, EmvApp> entry : settings.getApps().entrySet()) {
						JsonElement element = context.serialize(entry.getValue());
						array.add(element);
					}
				} else {
					// A null map is written as JSON null, which deserialize treats as absent, so a
					// null section reads back as null again.
					aidsNode = JsonNull.INSTANCE;
				}
				root.add(AIDS_PROPERTY_NAME, aidsNode);
			}
			{
				JsonElement capksNode;
				if (settings.getCapks() != null) {
					JsonArray array = new JsonArray();
					capksNode = array;
					for (Map.Entry<String, HashMap<String, EmvCapk>> entry : settings.getCapks().entrySet()) {
						// Null inner maps and null keys inside them are skipped and leave no
						// element in the array.
						if (entry.getValue() != null) {
							for (Map.Entry<String, EmvCapk> capkEntry : entry.getValue().entrySet()) {
								EmvCapk capk = capkEntry.getValue();
								if (capk != null) {
									JsonElement element = context.serialize(capk);
									array.add(element);
								}
							}
						}
					}
				} else {
					capksNode = JsonNull.INSTANCE;
				}
				root.add(CAPKS_PROPERTY_NAME, capksNode);
			}
			return root;
		}
	}
}
