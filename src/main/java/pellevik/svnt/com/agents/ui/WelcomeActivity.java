/*
 * Shows the welcome layout, waits 1.5 seconds on a background task, then routes the user. When the
 * stored account or password is empty, or the saved time is too old, it opens LoginActivity;
 * otherwise it logs in automatically through CusRequest with the stored credentials.
 */
package pellevik.svnt.com.agents.ui;

import pellevik.svnt.com.agents.R;
import pellevik.svnt.com.agents.network.CusRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.gartevik.corelib.CoreApplication;

public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        new MyAsyncTask().execute();
    }


    class MyAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A fixed 1500 ms pause; an interrupt only prints the stack trace, and isLogin
                // still runs.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isLogin();
            return null;
        }
    }

    private void isLogin() {
        String mAccount = CoreApplication.securitySharedPreference.getString("ACCOUNT", "");
        String mPassWord = CoreApplication.securitySharedPreference.getString("PASSWORD", "");
        long mNowTime = CoreApplication.securitySharedPreference.getLong("NOWTIME", 0);
        long time = System.currentTimeMillis();
        // 172800000 ms is 48 hours, so a NOWTIME saved two or more days ago, or a missing NOWTIME
        // that defaults to 0, forces the login screen.
        if (mAccount.equals("") || mPassWord.equals("") || time - mNowTime >= 172800000) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            CusRequest.getInstance().login(this, mAccount, mPassWord, true);
        }
    }
}
