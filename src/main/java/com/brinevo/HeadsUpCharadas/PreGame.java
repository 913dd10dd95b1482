/*
 * Runs the screen before a round: it goes full screen, adds PreGameFragment for the category id
 * from the intent, and when the fragment calls startGame it launches Game and finishes. The
 * category id survives recreation through saved state. It also handles the write-settings
 * permission reply for request code 8998 by turning on auto-rotate, and each onStart attempts an
 * interstitial. Back presses let the fragment hide its views before the back stack is popped.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.List;

public class PreGame extends FragmentActivity implements PreGameFragment.PreGameListener {

    /**
     * Read from the intent with a default of 1 and restored after recreation; the value 999 makes
     * startGame forward the chosen categories.
     */
    private int categoryId;




    @Override
    public void startGame(List categoriasEscolhidas) {

        Intent intent =  new Intent(this, Game.class);
        Bundle bundle = new Bundle();

        // For example an id of 999 adds a "CATEGORIAS" list extra, while an id of 5 sends only
        // "CATEGORIA_ID".
        if(categoryId == 999) {
            bundle.putSerializable("CATEGORIAS", (Serializable) categoriasEscolhidas);
        }
        intent.putExtra("CATEGORIA_ID", categoryId);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so leaving Game does not return here.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so the id is in the bundle that onRestoreInstanceState later
        // receives.
        outState.putInt("CATEGORIA_ID",categoryId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState (savedInstanceState);
        // Runs after onCreate, so the restored id replaces the one read from the intent there.
        categoryId=savedInstanceState.getInt("CATEGORIA_ID");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  // at least API 30
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        // Holds the activity's enter transition until supportStartPostponedEnterTransition is
        // called.
        supportPostponeEnterTransition();
        setContentView(R.layout.pregame_activity_layout);

        // Set this activity to full-screen with status and navigation bar visibility control:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //  at least API 30 -> We have to hide the status bar and navigation bar in a different way
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (windowInsetsController != null) {
                // Hidden bars reappear briefly on a swipe and hide again by themselves.
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())   ;
            }
        } else {
            // API < 30
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Older versions get the same immersive result through the window flag plus the
            // sticky, fullscreen and hide-navigation visibility flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        Intent intent = getIntent();
        categoryId = intent.getIntExtra("CATEGORIA_ID" , 1);
        // Create the fragment only when there is no saved state
        if(savedInstanceState==null){

            try {
                // The fragment is added in a Runnable posted to the main looper, so it runs after
                // onCreate returns; exceptions inside it are swallowed, and only a failure of post
                // itself reaches Crashlytics.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PreGameFragment newFrag = PreGameFragment.newInstance(categoryId);
                            getSupportFragmentManager().beginTransaction().add(R.id.container, newFrag).commit();
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }


        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        HeadsUpUtils.InterstitialManager.INSTANCE.setActivity(this);
        // Repeats on every onStart, including a return from another activity.
        HeadsUpUtils.InterstitialManager.INSTANCE.showInterstitial(this, true, false, this);
    }

    @Override
    public void onBackPressed() {
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // Lets the fragment hide its views before its back-stack entry is popped.
            if (fragment instanceof PreGameFragment) {
                ((PreGameFragment) fragment).hideViews();
            }
            // popBackStackImmediate returns false when nothing was popped, and the default back
            // behaviour, usually finishing, runs instead.
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rotation is switched only if the write-settings permission is actually granted after the
        // settings screen returns with request code 8998.
        if (requestCode == 8998 && Settings.System.canWrite(this)) {
            Log.d("TAG", "CODE_WRITE_SETTINGS_PERMISSION success");
            HeadsUpUtils.setAutoRotate(this, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are empty when the request was interrupted
        if (requestCode == 8998 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same action as in onActivityResult, reached when the permission arrives through the
            // runtime permission dialog instead.
            HeadsUpUtils.setAutoRotate(this, 1);
        }
    }
}
