/*
 * Two-button exit prompt: Yes calls finishAffinity, which closes this activity and the ones below
 * it in the task that share its affinity, and No finishes only the prompt, uncovering the screen
 * beneath.
 */
package velleren.namegenerator.nameshadowart.uiActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import velleren.namegenerator.nameshadowart.R;

/**
 * Opened by the launcher's back key. Yes ends the app, No returns to the launcher below.
 */
public class Act_Exit extends Activity {
    /**
     * Kept only so that onCreate can attach the listeners.
     */
    Button yesButton, noButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
