/*
 * Each show call adds one to a launch count kept in the default preferences and writes the result
 * back. When the count reaches the threshold, the configured dialog is shown and 0 is stored
 * instead.
 */
package rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts launches in the app's preferences and shows the rate dialog each time the count reaches
 * the threshold.
 */
public class RatePrompt {

    private static final String LAUNCH_COUNT = "RATE_PROMPT_LAUNCHES";

    private final Activity activity;
    private long threshold;
    private AlertDialog.Builder dialogBuilder;

    public RatePrompt(Activity activity) {
        this.activity = activity;
    }

    public RatePrompt setThreshold(long threshold) {
        this.threshold = threshold;
        return this;
    }

    public RatePrompt setDialogBuilder(AlertDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
        return this;
    }

    public void show() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Example with threshold 3: stored counts 0, 1 and 2 become 1, 2 and 3, so the third call
        // shows the dialog and saves 0. A threshold of 0 or 1, including the unset default, shows
        // the dialog on every call.
        long launches = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        if (launches >= threshold) {
            launches = 0;
            dialogBuilder.show();
        }
        prefs.edit().putLong(LAUNCH_COUNT, launches).apply();
    }
}
