package com.obbevel.taponphone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: `mvn -q test-compile exec:exec` starts the stand-in backends of stubs/backend, launches the manifest's launcher activity under Robolectric,
 * outside surefire, and prints the texts on its screen. System.exit is needed: Robolectric leaves threads.
 */
public class Start {
    public static void main(String[] args) {
        // Running Session through JUnit lets the Robolectric runner build the Android environment,
        // which a plain main cannot.
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 1 on any failure. Without System.exit the threads left behind would keep the
        // JVM running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Depth first. A view that is not visible skips its whole subtree, and empty texts are left
     * out.
     */
    static void printTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            stubs.backend.Backends.start();
            // The launcher activity comes from the manifest, so the run follows whichever activity
            // it names.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> type =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its screen is laid
            // out before the texts are read.
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            StringBuilder out = new StringBuilder();
            printTexts(activity.getWindow().getDecorView(), out);
            System.out.println("started " + type.getSimpleName() + " (application "
                    + activity.getApplication().getClass().getSimpleName() + "), the screen shows:\n" + out);
        }
    }
}
