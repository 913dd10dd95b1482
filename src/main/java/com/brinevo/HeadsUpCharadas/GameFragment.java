/*
 * Runs one round of the guessing game: it loads a word list for one category (or merges three
 * drawn categories), shuffles it and shows one word at a time, while accelerometer readings decide
 * whether each word counts as guessed or skipped. Every scored word and its result are appended to
 * two parallel lists, and when the countdown ends both lists go to the host activity through
 * onGameFragment. The pontuou flag links the tilt steps: a tilt past the threshold scores once and
 * sets it, and only a return to neutral clears it. The sensor listener is registered in
 * onStart/onResume and removed in onPause/onStop. The timer is cancelled on stop and rebuilt from
 * the remaining seconds on resume.
 */
package com.brinevo.HeadsUpCharadas;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GameFragment extends Fragment implements SensorEventListener {
    private float timestamp;
    private int categoriaID;
    private List<Integer> categoriasSorteadas;
    private static final float NS2S = 1.0f / 1000000000.0f;
    private final float[] deltaRotationVector = new float[4];
    private List<String> palavrasTable;
    private List<String> palavrasUsadas;
    private List<Boolean> palavrasListStatus;
    private int tamanhoTabelaPalavras;
    /**
     * Remaining time in milliseconds, rounded down to whole seconds on each tick, so onResume can
     * rebuild the timer where it stopped.
     */
    long tempoRestante;
    private String palavraAtual;
    private TextView palavraTextView;
    private TextView countDown;
    private RelativeLayout background;
    private Context myContext;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private CountDownTimer aCounter;
    private onGameFragment listener;
    private Sensor mSensor ;
    private Animation myAnimation;
    /**
     * Set when a tilt scores and cleared only when the phone comes back to neutral, so one long
     * tilt that sends many sensor events counts only once.
     */
    boolean pontuou = false;
    private float[] orientationVals = new float[3];
    private float[] mRotationMatrix = new float[16];
    SharedPreferences settings;

    /**
     * The host activity must implement this; it receives the scored words and, at the same
     * indexes, whether each was guessed (true) or skipped (false).
     */
    public interface onGameFragment {
        void endGameTime(List<String> palavrasUsadas, List<Boolean> palavrasListStatus);
    }

    public GameFragment(){
        // Required empty public constructor
    }

    /**
     * The categorias list is read only when categoriaID is 999, and the cast means the list passed
     * in must really be Serializable, such as an ArrayList.
     */
    static GameFragment newInstance(int categoriaID, List<Integer> categorias) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putInt("CATEGORIA_ID", categoriaID);
        args.putSerializable("CATEGORIAS", (Serializable) categorias);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement the callback fails at once with
        // ClassCastException, instead of failing later when the timer ends; the base context is
        // kept for loading the word files.
        if(activity instanceof onGameFragment){
            listener = (onGameFragment) activity;
            myContext = activity.getBaseContext();
        }
        else{
            throw new ClassCastException(activity.toString() + " must implement onGameFragment");

        }
    }

    public  View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.game_frag_layout, container, false);

        Bundle bundle = getArguments();

        if (bundle != null){
            // A missing key falls back to category 1.
            categoriaID = bundle.getInt("CATEGORIA_ID", 1);
            if(categoriaID == 999) {
                categoriasSorteadas = (List<Integer>) bundle.getSerializable("CATEGORIAS");
            }

        }

        palavrasUsadas = new ArrayList<String>();
        palavrasListStatus = new ArrayList<Boolean>();

        // Category 999 mixes three drawn categories, so the list needs at least three entries or
        // get throws; each ID is padded to three digits, e.g. 7 becomes "007", and loaded with
        // ".csv".
        if(categoriaID == 999 && categoriasSorteadas != null){
            palavrasTable = HeadsUpUtils.loadWordList(myContext, String.format(Locale.US,"%03d", categoriasSorteadas.get(0)), ".csv");
            palavrasTable.addAll(HeadsUpUtils.loadWordList(myContext, String.format(Locale.US,"%03d", categoriasSorteadas.get(1)), ".csv"));
            palavrasTable.addAll(HeadsUpUtils.loadWordList(myContext, String.format(Locale.US,"%03d", categoriasSorteadas.get(2)), ".csv"));
        }
        else
            palavrasTable = HeadsUpUtils.loadWordList(myContext, String.format(Locale.US,"%03d", categoriaID), ".csv");

        // The list is shuffled once, and geraPalavra removes words from the front, so no word
        // repeats within a round.
        Collections.shuffle(palavrasTable);
        tamanhoTabelaPalavras = palavrasTable.size() - 1;

        background = v.findViewById(R.id.gamebackground);
        tempoRestante = 0;

        countDown = v.findViewById(R.id.timer);
        palavraTextView = v.findViewById(R.id.palavra);
        geraPalavra();

        settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The preference stores an index into valoresTempo (default 1), and the entry is in
        // seconds, so an entry of 60 becomes 60000 ms.
        int millis = getResources().getIntArray(R.array.valoresTempo)[settings.getInt("TempoEscolhidoArrayPos",1)]* 1000;

        setTimer(millis);

        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        mSensorManager.unregisterListener(this,mAccelerometer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause unregisters the sensor; registering again for the same sensor is a no-op.
        mSensorManager.registerListener(this, mAccelerometer, 100000);
        // onStop cancels the timer and sets aCounter to null, so a non-null value here means a
        // timer is still running and must not be duplicated.
        if(aCounter == null){
            setTimer(tempoRestante);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The last argument is the sampling period in microseconds, i.e. about ten readings per
        // second; only the accelerometer is registered here.
        mSensorManager.registerListener(this, mAccelerometer, 100000);
    }

    @Override
    public void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this, mAccelerometer);
        // Setting aCounter to null is what tells onResume to start a new timer from tempoRestante.
        if(aCounter != null) {
            aCounter.cancel();
            aCounter = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Here z is gravity along the screen normal in m/s²: above 7 (face up) counts as guessed,
        // below -7 (face down) as skipped, and a value back inside ±7 restores the neutral
        // colours.
        if(event.sensor.getType() == Sensor.TYPE_GRAVITY) {

            if (event.values[2] < 7 && event.values[2] > -7 && pontuou) {
                pontuou = false;
                palavraTextView.setTextColor(getResources().getColor(R.color.branco));
                background.setBackgroundColor(getResources().getColor(R.color.azul));
            }
            if (event.values[2] > 7 && !pontuou) {
                pontuou = true;
                acertou();
            } else if (event.values[2] < -7 && !pontuou) {
                pontuou = true;
                errou();
            }
        }
        else if(event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            if (event.values.length > 4) {
                System.arraycopy(event.values, 0, event.values, 0, 4);
            }
            // The rotation vector becomes a matrix, remapped for an upright screen, and index 1 of
            // the orientation is pitch, converted to degrees; beyond ±60 scores, within ±20
            // resets.
            SensorManager.getRotationMatrixFromVector(
                    mRotationMatrix, event.values);

            SensorManager.remapCoordinateSystem(mRotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Z, mRotationMatrix);
            SensorManager.getOrientation(mRotationMatrix, orientationVals);

            orientationVals[1]=(float) Math.toDegrees(orientationVals[1]);
            if (orientationVals[1] < 20 && orientationVals[1] > -20 && pontuou) {
                pontuou = false;
                palavraTextView.setTextColor(getResources().getColor(R.color.branco));
                background.setBackgroundColor(getResources().getColor(R.color.azul));

            }
            if (orientationVals[1] > 60 && !pontuou) {
                pontuou = true;
                acertou();
            } else if (orientationVals[1] < -60 && !pontuou) {
                pontuou = true;
                errou();
            }
        }
        else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Dividing all three axes by the same 10 leaves the ratio used below unchanged.
            float x = event.values[0]/10;
            float y = event.values[1]/10;
            float z = event.values[2]/10;

            // This is the angle of the screen normal above the horizontal. Held upright, gravity
            // lies on y and z≈0, giving 0°. For x=0, y=3.0, z=9.0 it is atan(3)≈71.6°, which is
            // over 60 and counts as guessed; face down gives a negative angle and counts as
            // skipped.
            double angle = Math.atan( z / Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)) );
            angle = angle * (180 / Math.PI);

            // Only a return within ±30° moves on to the next word, so the scored word stays on
            // screen in its colour until the phone is level again; between 30° and 60° nothing
            // changes.
            if(angle > -30 && angle < 30 && pontuou) {
                pontuou = false;
                palavraTextView.setTextColor(getResources().getColor(R.color.branco));
                background.setBackgroundColor(getResources().getColor(R.color.azul));
                geraPalavra();

            }
            if (angle > 60 && !pontuou) {
                pontuou = true;
                acertou();
            } else if (angle < -60 && !pontuou) {
                pontuou = true;
                errou();
            }
        }
    }

    /**
     * The word and true are added at the same index of the two parallel lists, one entry per
     * scored tilt; any exception is recorded in Crashlytics rather than escaping the sensor
     * callback.
     */
    public void acertou(){
        try {
            palavrasUsadas.add(getPalavraAtual());
            palavrasListStatus.add(true);
            HeadsUpUtils.runInBackground(getActivity(), R.raw.correct_answer);
            palavraTextView.setTextColor(getResources().getColor(R.color.branco));
            background.setBackgroundColor(getResources().getColor(R.color.verde));
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Same as acertou but records false, plays the skip sound and turns the background red.
     */
    public void errou(){
        try {
            palavrasUsadas.add(getPalavraAtual());
            palavrasListStatus.add(false);
            HeadsUpUtils.runInBackground(getActivity(), R.raw.skip_card);
            palavraTextView.setTextColor(getResources().getColor(R.color.branco));
            background.setBackgroundColor(getResources().getColor(R.color.vermelho));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void geraPalavra(){
        String palavra;

        // Once the table runs out, the placeholder "END / FIM" is shown, and further tilts record
        // that text as a word.
        if(!palavrasTable.isEmpty())
            palavra = palavrasTable.remove(0);
        else
            palavra = "END / FIM";
        setPalavraAtual(palavra);

        palavraTextView.setText(getPalavraAtual());
    }

    public String getPalavraAtual(){
        return palavraAtual;
    }

    public void setPalavraAtual(String palavra){
        this.palavraAtual = palavra;
    }

    public void setTimer(long millis){
        // Ticks every 1000 ms until millis run out, then calls onFinish.
        aCounter = new CountDownTimer(millis ,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown.setText(millisUntilFinished / 1000 +  "");
                // Integer division drops the fraction, e.g. 45730 ms shows "45" and stores 45000,
                // so a resumed timer restarts from the whole second.
                tempoRestante = millisUntilFinished/1000 * 1000;

                // Plays the tick sound on each tick of the last five seconds, i.e. under 6000 ms
                // left.
                if(millisUntilFinished < 6000)
                    HeadsUpUtils.runInBackground(getActivity(), R.raw.get_ready_tic);

            }

            @Override
            public void onFinish() {
                countDown.setText("0");
                // Passes the fragment's own list objects to the host activity to end the round.
                listener.endGameTime(palavrasUsadas,palavrasListStatus);
        }
        };
        aCounter.start();
    }

}
