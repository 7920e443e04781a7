/*
 * Shows one notification message passed in the launching intent, or an empty state when none is
 * flagged. The go_home extra decides both the view and back handling. When it is true, the message
 * text appears and back or up restarts MainActivity in a fresh task. Otherwise the empty view
 * shows and back behaves normally.
 */
package com.pelteren.tosohindia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelteren.tosohindia.R;
import com.vlonjatg.progressactivity.ProgressActivity;

public class NotificationActivity extends AppCompatActivity {
    @BindView(R.id.progressActivity)
    ProgressActivity progressLoader;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.text)
    TextView text;

    /**
     * Read from the intent in onCreate. It defaults to false, so a plain launch such as the one
     * from the drawer shows no message.
     */
    Boolean goHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        setTitle("Notification");

        /**Check for message flag*/
        goHome = getIntent().getBooleanExtra("go_home", false);
        String message = getIntent().getStringExtra("message");

        /**Show message or no notifications*/
        if (goHome) {
            // The message comes from the "message" extra; getStringExtra gives null when that
            // extra is absent.
            text.setText(message);
        } else {
            showNoNotifications();
            text.setVisibility(View.GONE);
        }

    }

    private void showNoNotifications() {
        progressLoader.showEmpty(getResources().getDrawable(R.drawable.ic_no_notifications), "No Notification", "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through onBackPressed, so both buttons follow the go_home rule.
                onBackPressed();
                flag = true;
                break;
            default:
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        if(goHome) {
            Intent i = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK ends the current task and starts MainActivity alone in a
            // new one. This screen is not finished explicitly but goes with the cleared task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));
    }

}
