/*
 * Holds the Android Context and two NetworkSettings, which are copied from a builder into final
 * fields. The builder takes the context when it is constructed, and callers assign both settings
 * fields directly, so either may stay null.
 */
package app.core;

import android.content.Context;

import app.network2.NetworkSettings;

public class SdkConfig {

  public final Context context;
  public final NetworkSettings networkSettings;
  public final NetworkSettings attestationSettings;

  public SdkConfig(SdkConfigBuilder builder) {
    context = builder.mContext;
    networkSettings = builder.mNetworkSettings;
    attestationSettings = builder.mAttestationSettings;
  }

  public static class SdkConfigBuilder {
    public final Context mContext;
    public NetworkSettings mNetworkSettings;
    public NetworkSettings mAttestationSettings;

    public SdkConfigBuilder(final Context context) {
      mContext = context;
    }
  }
}
