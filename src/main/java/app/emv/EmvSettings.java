package app.emv;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import y5.m_2;
import y5.n_2;
import y5.o_2;
import y5.p_2;
import y5.r_2;
import y5.s_2;
import y5.w_2;
import y5.x_2;

/**
 * Apps keyed by AID; CAPKs keyed by RID, then key index. Either map can be null.
 */
public class EmvSettings {

	private static final String AIDS_PROPERTY_NAME = "AIDs";
	private static final String CAPKS_PROPERTY_NAME = "CAPKs";

	private final HashMap<String, EmvApp> mApps;
	private final HashMap<String, HashMap<String, EmvCapk>> mCapks;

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

	public static class EmvSettingsAdapter implements o_2, x_2 {

		@Override
		public EmvSettings a(p_2 json, Type typeOfT, n_2 context) {
			EmvSettings result = null;
			if (json instanceof s_2) {
				s_2 root = json.i();
				HashMap<String, EmvApp> apps = null;
				HashMap<String, HashMap<String, EmvCapk>> capks = null;
				{
					p_2 aidsNode = root.m(AIDS_PROPERTY_NAME);
					if (aidsNode != null && aidsNode instanceof m_2) {
						m_2 array = aidsNode.g();
						apps = new HashMap<>(array.size());
						for (int i = 0; i < array.size(); i++) {
							p_2 element = array.k.get(i);
							EmvApp app = (EmvApp) ((b6.m_2.b_2) context).a(element, EmvApp.class);
							// A later entry with the same AID replaces an earlier one.
							apps.put(app.getAid(), app);
						}
					}
				}
				{
					p_2 capksNode = root.m(CAPKS_PROPERTY_NAME);
					if (capksNode != null && capksNode instanceof m_2) {
						m_2 array = capksNode.g();
						capks = new HashMap<>();
						for (int i = 0; i < array.size(); i++) {
							p_2 element = array.k.get(i);
							EmvCapk capk = (EmvCapk) ((b6.m_2.b_2) context).a(element, EmvCapk.class);
							// The inner map for a RID is created the first time that RID appears.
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
		public p_2 b(Object src, Type typeOfSrc, w_2 context) {
			EmvSettings settings = (EmvSettings) src;
			s_2 root = new s_2();
			{
				p_2 aidsNode;
				if (settings.getApps() != null) {
					m_2 array = new m_2();
					aidsNode = array;
					for (Map.Entry<String, EmvApp> entry : settings.getApps().entrySet()) {
						p_2 element = ((b6.m_2.b_2) context).b(entry.getValue());
						array.l(element);
					}
				} else {
					aidsNode = r_2.a;
				}
				root.a.put(AIDS_PROPERTY_NAME, aidsNode);
			}
			{
				p_2 capksNode;
				if (settings.getCapks() != null) {
					m_2 array = new m_2();
					capksNode = array;
					for (Map.Entry<String, HashMap<String, EmvCapk>> entry : settings.getCapks().entrySet()) {
						// Null groups and null CAPKs are dropped when writing.
						if (entry.getValue() != null) {
							for (Map.Entry<String, EmvCapk> capkEntry : entry.getValue().entrySet()) {
								EmvCapk capk = capkEntry.getValue();
								if (capk != null) {
									p_2 element = ((b6.m_2.b_2) context).b(capk);
									array.l(element);
								}
							}
						}
					}
				} else {
					capksNode = r_2.a;
				}
				root.a.put(CAPKS_PROPERTY_NAME, capksNode);
			}
			return root;
		}
	}
}
