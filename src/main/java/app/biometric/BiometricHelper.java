/*
 * Starts an Android biometric or device-credential prompt for a FragmentActivity and reports
 * results to a caller-supplied callback. The constructor only stores two lazy delegates: one
 * builds the BiometricPrompt, the other uses PromptInfoFactory to build the prompt settings.
 * Neither is built until authenticate() first needs it. Each call to authenticate() checks
 * availability through the companion and does nothing when authentication is unavailable.
 */
package app.biometric;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;

import androidx.core.os.ExecutorCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import java.util.concurrent.Executor;

public final class BiometricHelper {
	public static final BiometricHelperCompanion
			Companion = new BiometricHelperCompanion(null);

	private final FragmentActivity activity;
	private final BiometricPrompt.AuthenticationCallback callback;
	private final Lazy biometricPromptDelegate, promptInfoDelegate;

	public BiometricHelper(final FragmentActivity activity,
	                       final BiometricPrompt.AuthenticationCallback callback) {
		this.activity = activity;
		this.callback = callback;

		// Runs only on the first read of biometricPromptDelegate, so the executor and prompt are
		// created once per helper.
		final class BiometricPromptFactory extends Lambda implements Function0 {
			public BiometricPromptFactory() {
				super(0);
			}

			@Override
			public Object invoke() {
				Executor executor = null;
				FragmentActivity activity = getActivity();
				Context context = getActivity().getApplicationContext();

				// From API 28 the context's main executor is used; earlier levels wrap a Handler
				// on the main looper, so either way callbacks run on the main thread.
				if ((Build.VERSION.SDK_INT >= 28)) {
					executor = ContextCompat.getMainExecutor(context);
				} else {
					final var
							handler = new Handler(context.getMainLooper());
					executor = ExecutorCompat.create(handler);
				}
				BiometricPrompt.AuthenticationCallback callback = getCallback();
				return new BiometricPrompt(activity, executor, callback);
			}
		}
		this.biometricPromptDelegate =
				LazyKt.lazy(new BiometricPromptFactory());
		this.promptInfoDelegate = LazyKt.lazy(PromptInfoFactory.INSTANCE);
	}

	public final FragmentActivity getActivity() {
		return activity;
	}

	public final BiometricPrompt.AuthenticationCallback getCallback() {
		return callback;
	}

	public final void authenticate() {
		final var
                companion = Companion;
		final var
                applicationContext =
				activity.getApplicationContext();

		final var
                isAvailable =
				companion.isAvailable(applicationContext);
		// When unavailable, the callback is never invoked, so callers get no signal from this
		// method.
		if (isAvailable) {
			((BiometricPrompt) biometricPromptDelegate.getValue())
					.authenticate((BiometricPrompt.PromptInfo) promptInfoDelegate.getValue());
		}
	}

	public static final class BiometricHelperCompanion {

		public BiometricHelperCompanion(final DefaultConstructorMarker marker) {
		}

		public final boolean isAvailable(final Context context) {
			BiometricManager biometricManager =
					BiometricManager.from(context);

			// Accepts weak biometrics or the device credential, the same flags the prompt info
			// allows; 0 is BiometricManager.BIOMETRIC_SUCCESS.
			return biometricManager
					.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK |
							BiometricManager.Authenticators.DEVICE_CREDENTIAL) == 0;
		}

	}

}
