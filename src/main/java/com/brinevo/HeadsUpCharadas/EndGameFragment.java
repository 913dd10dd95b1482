/*
 * Shows the result of a round: a score counted from the word statuses, the list of played words
 * with their statuses, and buttons to go to the menu, play the same category again, rate the app
 * or share. Data arrives through the arguments built by newInstance and is read in onCreateView,
 * which substitutes empty lists when either list is absent. The activity and application context
 * captured in onAttach are used later for preferences, the list adapter and the intents started by
 * onClick.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import com.brinevo.HeadsUpCharadas.util.EasyTracker;

public class EndGameFragment extends Fragment implements View.OnClickListener {

    /**
     * Expected to hold Boolean values in the same order as usedWords; the score cast fails on any
     * element that is not a Boolean.
     */
    private ArrayList wordStatuses;
    private List usedWords;
    SharedPreferences preferences;
    private int categoriaID;
    private Activity activity;
    /**
     * Null when attached to a non-Activity context, which would break the adapter and the button
     * intents later.
     */
    private Context appContext;


    public interface EndGameFragmentListener {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initGame();
    }

    /**
     * Empty, and called from onCreate on every creation.
     */
    public void initGame() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // For a context that is not an Activity, both activity and appContext stay null and the
        // listener check is skipped.
        if (context instanceof Activity){
            this.activity =(Activity) context;
            EndGameFragmentListener listener;
            if (context instanceof EndGameFragmentListener) {
                // The cast only checks that the host implements the interface; the reference is
                // not kept.
                listener = (EndGameFragmentListener) context;
            } else {
                throw new ClassCastException(context.toString()+ " must implement EndGameFragmentListener");
            }
            this.appContext = context.getApplicationContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.end_game_frag_layout, container, false);

        Bundle bundle = getArguments();

        try {
            // Obtain the FirebaseAnalytics instance.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
            // Any failure here is swallowed so analytics can never stop the screen from building.
            analytics.logEvent("GAME_COMPLETED", null);
        } catch (Exception e){
        }

        if (bundle != null) {
            this.categoriaID = bundle.getInt("CATEGORIA_ID", 1);

            // These keys must match the ones written by newInstance, or the lists come back null
            // and are replaced by empty ones.
            this.usedWords = bundle.getStringArrayList("PALAVRAS_USADAS");
            this.wordStatuses = (ArrayList) bundle.getSerializable("PALAVRAS_STATUS");

        }


        // With empty lists the score is 0 and the word list shows nothing.
        if (wordStatuses == null) {
            wordStatuses = new ArrayList();
        }
        if (usedWords == null) {
            usedWords = new ArrayList();
        }

        ListView palavrasList = rootView.findViewById(R.id.palavras_listview);
        palavrasList.setClickable(false);
        TextView score = rootView.findViewById(R.id.score);
        // Counts true statuses, for example [true, false, true] gives 2; a null element throws
        // when unboxed.
        int acertos =  (int) wordStatuses.stream().filter( x -> (boolean) x).count();
        // Configurar o texto do TextView como a pontuação
        score.setText(String.valueOf(acertos));
        PalavrasListAdapter adapter = new PalavrasListAdapter(this.appContext, R.layout.palavras_end_game_list_item,usedWords, wordStatuses);
        palavrasList.setAdapter(adapter);

        View exitBtn = rootView.findViewById(R.id.end_game_menu_btn);
        exitBtn.setOnClickListener(this);
        View newGameBtn = rootView.findViewById(R.id.end_game_play_again_btn);
        newGameBtn.setOnClickListener(this);
        View rateBtn = rootView.findViewById(R.id.rate_button_end_game);
        rateBtn.setOnClickListener(this);
        View shareBtn = rootView.findViewById(R.id.share_end_game);
        shareBtn.setOnClickListener(this);

        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch starts a new activity with the application context and leaves this
        // fragment's activity running.
        if (id == R.id.end_game_menu_btn) {

                    startActivity(new Intent(appContext, CategoryList.class));

        } else if (id == R.id.end_game_play_again_btn) {

                    Intent intent = new Intent(appContext, PreGame.class);
                    // Passes the same category on so the next round replays it.
                    intent.putExtra("CATEGORIA_ID", categoriaID);
                    startActivity(intent);

        } else if (id == R.id.rate_button_end_game) {
                EasyTracker.sendEvent(this.getActivity(),"select_item",  "Android", "RateApp - End Game Button");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(HeadsUpUtils.storeUrl));
                startActivity(browserIntent);
        } else if (id == R.id.share_end_game) {
                EasyTracker.sendEvent(this.getActivity(),"select_item",  "Android", "Share - End Game Button");
                HeadsUpUtils.shareViaWhatsApp(this.getActivity());
        }
    }

    /**
     * Both lists are cast to ArrayList, so any other List implementation throws ClassCastException
     * here; statuses go in as a Serializable, words as a string list.
     */
    static EndGameFragment newInstance(List usedWords, List wordStatuses, int categoriaId) {
        EndGameFragment fragment = new EndGameFragment();
        Bundle args = new Bundle();

        args.putStringArrayList("PALAVRAS_USADAS", (ArrayList) usedWords);
        args.putSerializable("PALAVRAS_STATUS", (ArrayList) wordStatuses);
        args.putInt("CATEGORIA_ID", categoriaId);
        fragment.setArguments(args);
        return fragment;
    }

}
