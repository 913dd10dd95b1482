/*
 * Shows the game fragment for the category id in the starting intent. When the fragment reports
 * that time is up, it starts EndGame with the words played, their marks and the category, then
 * finishes itself.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts one round and hands its words and marks to EndGame when the time runs out.
 */
public class Game extends Activity implements GameFragment.onGameFragment {

    private int categoriaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.game_activity_layout);

        categoriaId = getIntent().getIntExtra("CATEGORIA_ID", 1);
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // again would stack a second game.
        if (savedInstanceState == null) {
            List<Integer> categorias = (List<Integer>) getIntent().getSerializableExtra("CATEGORIAS");
            getFragmentManager().beginTransaction()
                    .add(R.id.container, GameFragment.newInstance(categoriaId, categorias))
                    .commit();
        }
    }

    @Override
    public void endGameTime(List<String> palavrasUsadas, List<Boolean> palavrasListStatus) {
        Intent intent = new Intent(this, EndGame.class);
        // Copying into an ArrayList gives putExtra a Serializable list, whatever List type the
        // fragment passes.
        intent.putExtra("PALAVRAS", new ArrayList<>(palavrasUsadas));
        intent.putExtra("PALAVRAS_STATUS", new ArrayList<>(palavrasListStatus));
        intent.putExtra("CATEGORIA_ID", categoriaId);
        startActivity(intent);
        // Finishing keeps Back on EndGame from returning to a round that has already ended.
        finish();
    }
}
