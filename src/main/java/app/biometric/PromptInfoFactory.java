/*
 * Builds the single BiometricPrompt.PromptInfo used by BiometricHelper, with fixed title, subtitle
 * and description text, and biometrics or device credential allowed. Before building, it checks
 * the same consistency rules between title, authenticators and negative button text that the
 * builder enforces, and throws IllegalArgumentException on the first one that fails.
 */
package app.biometric;

import android.os.Build;
import android.text.TextUtils;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PromptInfoFactory extends Lambda implements Function0 {

	public static final PromptInfoFactory
			INSTANCE = new PromptInfoFactory();

	public PromptInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		final var
                title = "Sample Wallet";
		if (TextUtils.isEmpty(title)) {
			throw new IllegalArgumentException(
					"Title must be set and non-empty.");
		}

		final var
                subtitle = "Login into your account";
		final var
                description = "Use your Biometric/secure credentials to unlock the Sample Wallet.";
		final var
                negativeText = (CharSequence) null;
		final var
                confirmationRequired = false;
		final var
                deviceCredentialAllowed = true;

		final var
                authFlags =
				BiometricManager.Authenticators.BIOMETRIC_WEAK |
						BiometricManager.Authenticators.DEVICE_CREDENTIAL;

		// If AuthenticatorUtils reports this flag combination unsupported on the running API
		// level, construction fails here.
		if (!AuthenticatorUtils.isSupportedCombination(authFlags)) {
			throw new IllegalArgumentException("Authenticator combination is unsupported on API " +
					Build.VERSION.SDK_INT + ": " +
					"BIOMETRIC_WEAK | DEVICE_CREDENTIAL");
		}

		final var
				credentialAllowed =
				AuthenticatorUtils.isDeviceCredentialAllowed(authFlags);

		final var
				hasNoNegativeText =
				TextUtils.isEmpty(negativeText);
		// A negative button cannot coexist with credential fallback; negativeText is null, so
		// hasNoNegativeText is true and this check passes.
		if (!hasNoNegativeText &&
				credentialAllowed) {
			throw new IllegalArgumentException("Negative text must not be set if " +
					"device credential authentication is allowed.");
		}

		final var
				negativeTextEmpty =
				TextUtils.isEmpty(negativeText);
		// The reverse rule: without credential fallback a negative button is required, which the
		// null text here would then violate.
		if (negativeTextEmpty &&
				!credentialAllowed) {
			throw new IllegalArgumentException("Negative text must be set and " +
					"non-empty.");
		}

		// Both setDeviceCredentialAllowed and setAllowedAuthenticators are called with consistent
		// values: true and BIOMETRIC_WEAK | DEVICE_CREDENTIAL.
		return new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle).setDescription(description)
				.setConfirmationRequired(confirmationRequired).setDeviceCredentialAllowed(deviceCredentialAllowed).setAllowedAuthenticators(authFlags).build();
	}
}
