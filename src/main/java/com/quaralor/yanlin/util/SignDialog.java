/*
 * Activity that shows the dialog_sign layout and then narrows its own window to 80 percent of the
 * display width, so it looks like a dialog.
 */
package com.quaralor.yanlin.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.quaralor.yanlin.R;

public class SignDialog extends Activity {
    Activity context;

    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        context = this;

        getIntent();
        Window window = getWindow();
        Display display = context.getWindowManager().getDefaultDisplay();

        // Dialog takes 80% of the screen width
        WindowManager.LayoutParams wl = window.getAttributes();
        // The cast truncates, so a 1080 px display gives 864 px.
        wl.width = (int) (display.getWidth() * 0.8);

        // The changed width only takes effect once the params are written back to the window.
        window.setAttributes(wl);
    }
}
