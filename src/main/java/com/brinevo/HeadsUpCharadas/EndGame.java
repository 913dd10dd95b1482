/*
 * Hosts the end-of-game screen: it reads the played words, their statuses and the category id from
 * the launching intent, plays the end sound, logs "level_end" and adds EndGameFragment with that
 * data. Each onStart asks the interstitial manager to show an ad, and the custom transitions are
 * set on open and on pause.
 */
package com.brinevo.HeadsUpCharadas;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import com.brinevo.HeadsUpCharadas.util.EasyTracker;

public class EndGame extends AppCompatActivity implements EndGameFragment.EndGameFragmentListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.end_game_activity_layout);

        Intent intent = getIntent();
        HeadsUpUtils.runInBackground(EndGame.this, R.raw.end_game);
        // getExtras() is dereferenced directly, so an intent without extras throws here; the lists
        // are handed to the fragment unchanged.
        List usedWords = (List) intent.getExtras().getSerializable("PALAVRAS");
        List wordsStatus = (List) intent.getExtras().getSerializable("PALAVRAS_STATUS");
        // Defaults to category 1 when the extra is absent.
        int categoriaId = intent.getIntExtra("CATEGORIA_ID", 1);

        EasyTracker.sendEvent(this, "level_end", "Android", categoriaId + "");

        HeadsUpUtils.InterstitialManager.INSTANCE.setActivity(this);

        // On a fresh start the fragment is added once; when the activity is recreated with saved
        // state it finishes instead of rebuilding the screen.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment newFrag = EndGameFragment.newInstance(usedWords, wordsStatus, categoriaId);
            ft.add(R.id.container, newFrag).commit();
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the transition in onPause makes the leaving animation use the scale and
        // translate pair instead of the opening one.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to this screen triggers another show attempt.
        HeadsUpUtils.InterstitialManager.INSTANCE.showInterstitial(this, true, true, this);
    }
}
