/*
 * A two-button exit screen: yes ends the app's task, and no goes back to a new HomeActivity.
 */
package com.dalvito.designfreeapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvito.designfreeapp.R;

/**
 * Opened by Back on the home screen: yes leaves the app, no goes back home.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, so nothing of the app is left to return to.
                finishAffinity();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new HomeActivity is started and this one is finished, so Back from home does
                // not land on the exit screen again.
                startActivity(new Intent(ExitActivity.this, HomeActivity.class));
                finish();
            }
        });
    }
}
