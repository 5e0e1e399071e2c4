/*
 * Hides the soft keyboard for the window that holds a given view, as a Runnable so it can be
 * posted to run after layout or a delay.
 */
package app.progress;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

public final class HideKeyboardRunnable implements Runnable {
    public HideKeyboardRunnable(View view, AppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void run() {
        View target = this.view;
        Activity host = this.activity;
        // A null view is skipped, and the input manager is checked for null before its use.
        if (target != null) {
            InputMethodManager imm = (InputMethodManager)host.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
            }
        }

    }

    public final View view;
    public final AppCompatActivity activity;
}
