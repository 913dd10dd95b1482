/*
 * Runs the screen shown before a round, with one of two layouts chosen by orientation. In portrait
 * it shows the chosen category, or three random ones for id 999, with its hint and colour, prompts
 * the player to turn on auto-rotation and loads a banner ad; in landscape the view is a countdown
 * instead. When the countdown finishes while countingDown is still true, the host activity, which
 * onAttach requires to implement PreGameListener, gets startGame with selectedCategories. onPause,
 * onResume and the timer's onFinish share countDownTimer and countingDown to stop and restart that
 * countdown.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brinevo.HeadsUpCharadas.model.Categoria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.BannerAdManager;

import com.brinevo.HeadsUpCharadas.util.EasyTracker;

public class PreGameFragment extends Fragment implements View.OnClickListener {

    /**
     * Application context taken in onAttach, used for preferences, resources and system settings.
     */
    private Context app;

    private TextView countDownText;
    private PreGameListener listener;

     /**
      * Categories for the saved country, loaded in the portrait pass.
      */
     List categories;
     private int categoryId;
     /**
      * On the random path it first holds list positions while drawing, then the three category ids
      * passed to startGame; no other path assigns it.
      */
     List selectedCategories;

    String hintText =  "";

    private CountDownTimer countDownTimer;
    /**
     * True while a finished countdown should start the game; onPause clears it and onCreateView
     * resets it on each pass.
     */
    private boolean countingDown;

    public interface PreGameListener {
        public void startGame(List categories);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example 1080 px at
     * density 2.75 gives 392 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                getActivity(), adWidth);
    }

    /**
     * The arguments bundle keeps the category id across fragment re-creation; onCreateView reads
     * it back, defaulting to 1.
     */
    static PreGameFragment newInstance(int categoryID) {

        PreGameFragment preGameFragment = new PreGameFragment();

        Bundle bundle  = new Bundle();
        bundle.putInt("CATEGORYID", categoryID);

        preGameFragment.setArguments(bundle);

        return preGameFragment;
    }

    /**
     * If the app may write system settings, auto-rotate is turned on directly; otherwise the
     * system screen for granting that permission is opened for this package with request code
     * 8998. Any exception is swallowed, so a failure leaves rotation unchanged.
     */
    public static void openWriteSettings(Activity activity) {
        try {
            if (Settings.System.canWrite(activity)) {
                HeadsUpUtils.setAutoRotate(activity, 1);
            } else {
                Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeSettingsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(writeSettingsIntent, 8998);
            }
        } catch (Exception ignored) {}

    }

    /**
     * Clearing countingDown as well as cancelling the timer lets onResume tell that a landscape
     * countdown was interrupted.
     */
    @Override
    public void onPause() {
        BannerAdManager.getInstance().pause();
        super.onPause();
        countingDown = false;
        if (countDownTimer!=null)
            countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        BannerAdManager.getInstance().resume();
        // A landscape countdown that onPause cancelled starts again from the beginning.
        if (countDownTimer != null && !countingDown && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            countingDown = true;
            startCountdown();
        }
    }

    /**
     * INVISIBLE keeps each view's space; any id the current layout lacks is skipped by the null
     * checks.
     */
    public void hideViews() {
        if (getView() != null) {
            View categoryNameView = getView().findViewById(R.id.categoryName);
            View categoryHintView = getView().findViewById(R.id.categoryHint);
            View instrucaoView = getView().findViewById(R.id.instrucao);
            View instrucaoImageView = getView().findViewById(R.id.instrucaoImage);
            View rotationLayout = getView().findViewById(R.id.rotationGroup);
            View rotationLayoutNew = getView().findViewById(R.id.rotationGroupNew);
            View adView = getView().findViewById(R.id.adView);

            if (categoryNameView != null)
                categoryNameView.setVisibility(View.INVISIBLE);
            if (categoryHintView != null)
                categoryHintView.setVisibility(View.INVISIBLE);
            if (instrucaoView != null)
                instrucaoView.setVisibility(View.INVISIBLE);
            if (instrucaoImageView != null)
                instrucaoImageView.setVisibility(View.INVISIBLE);
            if (rotationLayout != null)
                rotationLayout.setVisibility(View.INVISIBLE);
            if (rotationLayoutNew != null)
                rotationLayoutNew.setVisibility(View.INVISIBLE);
            if (adView != null)
                adView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The pregame_count_down integer resource gives the length in seconds, times 1000 for
     * milliseconds, with one tick per second. Each tick shows the remaining whole seconds by
     * integer division and plays the tick sound; onFinish starts the game only while countingDown
     * is true.
     */
    public void startCountdown() {

        int countDown = getResources().getInteger(R.integer.pregame_count_down)*1000;

        countDownTimer = new CountDownTimer(countDown, 1000) {
            public void onTick(long millisUntilFinished) {
                countDownText.setText(String.valueOf(millisUntilFinished/1000));

                HeadsUpUtils.runInBackground(getActivity(), R.raw.get_ready_tic);
            }

            public void onFinish() {
                countDownText.setText(R.string.go);
                if (countingDown)
                    listener.startGame(selectedCategories);
            }
        }.start();
    }

    /**
     * If the host does not implement PreGameListener the cast fails and attaching throws with a
     * message naming that interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //Verify that the host activity implements the callback interface
        try {
            //Instantiate the listener so we can send events to host
            listener = (PreGameListener) context;
            //Get applicatin context
            app = context.getApplicationContext();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement PreGameListener");
        }
    }

    /**
     * The rotation toggle writes auto-rotate on (1) or off (0) through the application context.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toggleRotationButton) {
            boolean on = ((ToggleButton) v).isChecked();

            if (on) {
                HeadsUpUtils.setAutoRotate(app, 1);
            } else {
                HeadsUpUtils.setAutoRotate(app, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        countingDown = false;

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            categoryId = bundle.getInt("CATEGORYID", 1);
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

        View root = null;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A retained instance keeps fields such as selectedCategories and countDownTimer
            // across the rotation that rebuilds the view, so the landscape pass can use the
            // categories drawn in portrait.
            setRetainInstance(true);
            // it's in landscape mode, show count down
            root = inflater.inflate(R.layout.pregame_count_layout, container, false);

            countDownText = root.findViewById(R.id.preCountDown);

            countingDown = true;
            startCountdown();

            // Reports a level_start event with the category id as a string.
            EasyTracker.sendEvent(getActivity(), "level_start", "Android", "" + categoryId);


        } else {
            setRetainInstance(true);
            root = inflater.inflate(R.layout.pregame_hint_layout, container, false);
            countingDown = false;

            LinearLayout background = root.findViewById(R.id.hint_background);

            TextView categoryNameView = root.findViewById(R.id.categoryName);
            TextView categoryHintView = root.findViewById(R.id.categoryHint);

            // Country from default preferences, Brasil when unset; it picks which categories are
            // loaded.
            String pais = settings.getString("PAIS", "Brasil");

            categories = Categoria.getInstance(app).getCategoriasByPais(pais);

            try {
                // CATEGORIA ALEATÓRIA
                // Exibe 3 categorias
                if (categoryId == 999) {

                    selectedCategories = new ArrayList<>();

                    // Draws positions until three distinct ones are held; a position already drawn
                    // is skipped by the contains check.
                    while (selectedCategories.size() < 3) {
                        int random = HeadsUpUtils.randomBetween(0, categories.size() - 1);
                        if ((random < categories.size() )&& (!selectedCategories.contains(random)))
                            selectedCategories.add(random);
                    }

                    Categoria random0Categoria = (Categoria)categories.get((int)selectedCategories.get(0));
                    Categoria random1Categoria = (Categoria)categories.get((int)selectedCategories.get(1));
                    Categoria random2Categoria = (Categoria)categories.get((int)selectedCategories.get(2));
                    // Game loads words by category id, so the drawn positions are handed on as ids.
                    selectedCategories = new ArrayList<>(Arrays.asList(random0Categoria.getCategoriaId(), random1Categoria.getCategoriaId(), random2Categoria.getCategoriaId()));
                    String random0Nome = random0Categoria.getNome();
                    String random1Nome = random1Categoria.getNome();
                    String random2Nome = random2Categoria.getNome();
                    // Names longer than 10 characters are cut to 9 plus an ellipsis; for example
                    // Celebridades becomes Celebrida..., while a 10-character name is kept whole.
                    if (random0Nome.length()>10)
                        random0Nome = random0Nome.substring(0, 9)+"...";
                    if (random1Nome.length()>10)
                        random1Nome = random1Nome.substring(0, 9)+"...";
                    if (random2Nome.length()>10)
                        random2Nome = random2Nome.substring(0, 9)+"...";
                    categoryNameView.setText(random0Nome + "\n" + random1Nome + "\n" + random2Nome);
                    categoryNameView.setTextSize(35);

                    // The random screen takes its background from the first category in the list,
                    // not from any of the three drawn ones.
                    background.setBackgroundColor(app.getResources().getColor(((Categoria) categories.get(0)).getBackground()));

                }
                else {
                    // findFirst().get() throws when no category has this id, and the catch below
                    // then records it and closes the activity.
                    Categoria categoria = (Categoria) categories.stream().filter(c -> ((Categoria) c).getCategoriaId() == categoryId).findFirst().get();

                    categoryNameView.setText(categoria.getNome());
                    categoryHintView.setText(categoria.getHint());

                    background.setBackgroundColor(app.getResources().getColor(categoria.getBackground()));
                }

                // The transition name pairs this view for a shared-element transition. The
                // pre-draw listener removes itself, so it runs only once, on the first frame.
                // supportStartPostponedEnterTransition() is called only while the fragment has an activity and the view has a ViewGroup
                // parent.
                background.setTransitionName("categoryBackground");
                background.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        background.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (getActivity() != null && background.getParent() instanceof ViewGroup) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return true;
                    }
                });

            } catch (Exception e) {
                // Any failure while filling the view is reported to Crashlytics and the activity
                // is finished; returning null leaves the fragment with no view.
                FirebaseCrashlytics.getInstance().recordException(e);
                requireActivity().finish();
                return null;
            }

            // ativar rotacao de tela
            if (Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0) {

                // Reached only when auto-rotate is off; both buttons run openWriteSettings and
                // then hide the prompt.
                View rotationLayout = root.findViewById(R.id.rotationGroupNew);
                View permissaoButton = root.findViewById(R.id.permissao_button);
                View ativarButton = root.findViewById(R.id.ativar_rotation_button);


                ativarButton.setOnClickListener( (v) -> {
                    openWriteSettings(getActivity());
                    rotationLayout.setVisibility(View.GONE);
                });

                permissaoButton.setOnClickListener( (v) -> {
                    openWriteSettings(getActivity());
                    rotationLayout.setVisibility(View.GONE);
                });


                rotationLayout.setVisibility(View.VISIBLE);
                // With write permission the activate button turns rotation on directly; without it
                // the permission button leads to the system screen instead.
                if
                ((Settings.System.canWrite(app) )&&
                        (Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0)){
                    ativarButton.setVisibility(View.VISIBLE);
                    permissaoButton.setVisibility(View.GONE);
                }

                if
                ((!Settings.System.canWrite(app) )&&
                        (Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0)){
                    ativarButton.setVisibility(View.GONE);
                    permissaoButton.setVisibility(View.VISIBLE);
                }

            }

            // A timer kept on the retained instance from an earlier landscape pass is cancelled so
            // it stops ticking once the portrait view is shown.
            if (countDownTimer!=null)
                countDownTimer.cancel();

            // admob ad
            if (!settings.getBoolean("PREMIUM", false)) {
                // The container is sized to the adaptive banner height before loading, so the
                // layout reserves the ad's space; premium users skip the whole ad block.
                FrameLayout adView = root.findViewById(R.id.adView);

                if (adView != null) {
                    AdSize adSize =  getAdSize();
                    int adHeight = adSize.getHeightInPixels(app);

                    ViewGroup.LayoutParams adLayoutParams = adView.getLayoutParams();
                    adLayoutParams.height = adHeight;
                    adView.setLayoutParams(adLayoutParams);
                }

                // Loading waits one second and checks isAdded() first. Load errors are recorded, not
                // rethrown.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isAdded()) return;
                    try {
                        BannerAdManager.getInstance().loadBanner(adView);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                }, 1000);
            }
        }

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
