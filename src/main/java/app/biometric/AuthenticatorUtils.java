package app.biometric;

import android.os.Build;

import androidx.biometric.BiometricManager;

/**
 * The authenticator-flag rules PromptInfoFactory checks before building its prompt (androidx.biometric keeps
 * its own copy of these rules package-private; PromptInfo.Builder.build applies the same ones).
 */
final class AuthenticatorUtils {
	private AuthenticatorUtils() {
	}

	static boolean isSupportedCombination(int authenticators) {
		switch (authenticators) {
			// 0 means no authenticator flags at all and is accepted.
			case 0:
			case BiometricManager.Authenticators.BIOMETRIC_STRONG:
			case BiometricManager.Authenticators.BIOMETRIC_WEAK:
			case BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
				return true;
			case BiometricManager.Authenticators.DEVICE_CREDENTIAL:
				// Device credential alone is accepted only from API 30.
				return Build.VERSION.SDK_INT >= 30;
			case BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
				// Strong biometric together with device credential is refused on API 28 and 29
				// only.
				return Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29;
			default:
				return false;
		}
	}

	static boolean isDeviceCredentialAllowed(int authenticators) {
		// True for any combination that includes the flag, for example BIOMETRIC_WEAK |
		// DEVICE_CREDENTIAL.
		return (authenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
	}
}
