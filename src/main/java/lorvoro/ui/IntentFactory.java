package lorvoro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import app.lorvoro.ui.PaymentBaseActivity;

/**
 * Starts the wallet screens, each for a result so that "home" (6669) and a lost session (6701) close
 * the whole chain of wallet screens, and carries one object from screen to screen.
 */
public class IntentFactory {
    public static final String EXTRA_OBJECT = "com.obbevel.lorvoro.EXTRA_OBJECT";
    public static final int RESULT_HOME = 6669;
    public static final int RESULT_AUTH_FAILED = 6701;

    public static <T> T extractObject(Class<T> type, Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable value = intent.getSerializableExtra(EXTRA_OBJECT);
        // A missing extra, or one of another type, yields null rather than a ClassCastException.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T fromIntent(Class<T> type, Intent intent) {
        return extractObject(type, intent);
    }

    public static Intent createIntent(Context context, Class<?> target, Serializable object) {
        // A null target gives an intent with no component, carrying only the object.
        Intent intent = target == null ? new Intent() : new Intent(context, target);
        if (object != null) {
            intent.putExtra(EXTRA_OBJECT, object);
        }
        return intent;
    }

    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Serializable object) {
        Intent intent = createIntent(context, target, object);
        // Only an Activity can start for a result. From other contexts the new screen's home or
        // lost-session code reaches no one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, PaymentBaseActivity.DEFAULT_REQUEST_CODE);
        } else {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startActivityWith(Activity activity, Class<?> target, Serializable object) {
        startActivity(activity, target, object);
    }

    public static void startActivity(Fragment fragment, Class<?> target, Serializable object) {
        // The result goes to the fragment's onActivityResult. It has to pass the code on for the
        // chain to close.
        fragment.startActivityForResult(createIntent(fragment.requireContext(), target, object), PaymentBaseActivity.DEFAULT_REQUEST_CODE);
    }

    public static void startActivityFromFragment(Fragment fragment, Class<?> target) {
        startActivity(fragment, target, null);
    }

    /** A screen that came back with "home" or a lost session closes too, passing the code on. */
    public static void handleResult(Activity activity, int resultCode) {
        // Any other code, including RESULT_OK and RESULT_CANCELED, leaves this screen open.
        if (resultCode == RESULT_HOME || resultCode == RESULT_AUTH_FAILED) {
            // Passing the same code up makes each screen below close in turn.
            activity.setResult(resultCode);
            activity.finish();
        }
    }

    public static void checkResult(Activity activity, int resultCode) {
        handleResult(activity, resultCode);
    }
}
