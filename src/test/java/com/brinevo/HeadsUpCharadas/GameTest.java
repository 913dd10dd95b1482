/*
 * Plays rounds of Game with a fake accelerometer and the test clock, then checks the EndGame
 * results screen. A reading with z near +9.8 scores the word and turns the screen verde. z near
 * -9.8 passes it and turns it vermelho. x near 9.8, phone upright, re-arms the round and shows the
 * next word on azul. play() launches Game with the category id extra, and tilt() sends one reading
 * to the registered listeners. word() and background() read the visible state after each reading.
 * The timer and the round end are checked by idling the clock, and the final intent carries the
 * words and their outcomes to EndGame.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppTestSupport {

    private Sensor accelerometer;
    private Game game;

    @Before
    public void addAccelerometer() {
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
    }

    /**
     * Returns the controller for lifecycle steps, and keeps the activity in the game field for
     * word() and background().
     */
    private ActivityController<Game> play(int categoryId) {
        ActivityController<Game> controller = launch(Game.class, new Intent(app, Game.class).putExtra("CATEGORIA_ID", categoryId));
        game = controller.get();
        return controller;
    }

    private void tilt(float x, float y, float z) {
        shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, y, z}).build());
    }

    private String word() {
        return ((TextView) game.findViewById(R.id.palavra)).getText().toString();
    }

    private int background() {
        return ((ColorDrawable) game.findViewById(R.id.gamebackground).getBackground()).getColor();
    }

    @Test
    public void tiltsMarkTheWordsAndTheRoundEndsInEndGame() {
        List<String> words = HeadsUpUtils.loadWordList(app, "139", ".csv");
        play(139);
        String first = word();
        assertTrue(words.contains(first));

        // Face-down records a hit, but the word stays on screen until an upright reading arrives.
        tilt(0, 0, 9.8f);
        assertEquals(app.getColor(R.color.verde), background());
        assertEquals("scoring keeps the word until the phone is upright", first, word());
        // Upright re-arms the round: the next word appears and the background returns to azul.
        tilt(9.8f, 0, 0);
        String second = word();
        assertNotEquals(first, second);
        assertEquals(app.getColor(R.color.azul), background());
        // Face-up marks the second word as passed, so the results carry true, false.
        tilt(0, 0, -9.8f);
        assertEquals(app.getColor(R.color.vermelho), background());

        // One second in, the timer reads 58. A further 59.1 s, 60.1 s in all, ends the default
        // round and starts EndGame.
        idle(1000);
        assertEquals("58", ((TextView) game.findViewById(R.id.timer)).getText().toString());
        idle(59100);

        Intent endGame = nextStarted();
        assertEquals(EndGame.class.getName(), endGame.getComponent().getClassName());
        assertEquals(Arrays.asList(first, second), endGame.getSerializableExtra("PALAVRAS"));
        assertEquals(Arrays.asList(true, false), endGame.getSerializableExtra("PALAVRAS_STATUS"));
        assertEquals(139, endGame.getIntExtra("CATEGORIA_ID", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void halfTiltsNeitherScoreNorMoveOnAndTheChosenTimeEndsTheRound() {
        // Position 0 of the chosen-time setting gives a round that ends between 29.9 s and 30.1 s,
        // as the two idles below show.
        prefs.edit().putInt("TempoEscolhidoArrayPos", 0).commit();
        play(139);
        String first = word();
        // A 45-degree reading (y and z at 5) is neither face-down nor upright, so the colour stays
        // azul.
        tilt(0, 5f, 5f);
        assertEquals(app.getColor(R.color.azul), background());
        tilt(0, 0, 9.8f);
        // After a hit, only a full upright reading moves on. The 45-degree reading leaves the
        // first word showing.
        tilt(0, 5f, 5f);
        assertEquals("45 degrees does not re-arm", first, word());

        idle(29900);
        assertEquals(null, nextStarted());
        idle(200);
        assertEquals(EndGame.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pausingKeepsTheTimeLeft() {
        ActivityController<Game> controller = play(139);
        // The test plays 10 s, stays stopped for 30 s, then plays 1 s more. If stopped time
        // counted, the round would be over. About 11 s of play leaves 49, with one second of slack
        // either way.
        idle(10000);
        controller.pause().stop();
        idle(30000);
        controller.start().resume();
        idle(1000);

        String left = ((TextView) game.findViewById(R.id.timer)).getText().toString();
        assertTrue(left, Integer.parseInt(left) >= 48 && Integer.parseInt(left) <= 50);

        // A pause without a stop must leave the sensor listener working, so the next face-down
        // reading still scores.
        controller.pause().resume();
        tilt(0, 0, 9.8f);
        assertEquals("tilts count after a pause without a stop", app.getColor(R.color.verde), background());
    }

    @Test
    public void randomRoundMixesTheWordsOfItsThreeCategories() {
        List<String> words = new ArrayList<>();
        for (String id : new String[]{"139", "144", "142"}) {
            words.addAll(HeadsUpUtils.loadWordList(app, id, ".csv"));
        }
        // Category 999 together with a CATEGORIAS list plays the words of those three categories
        // mixed into one pool.
        Intent intent = new Intent(app, Game.class).putExtra("CATEGORIA_ID", 999)
                .putExtra("CATEGORIAS", new ArrayList<>(Arrays.asList(139, 144, 142)));
        game = launch(Game.class, intent).get();
        // One score and one upright reading per loaded word walks through the whole pool. After
        // that the end marker is shown.
        for (int i = 0; i < words.size(); i++) {
            assertTrue(word(), words.contains(word()));
            tilt(0, 0, 9.8f);
            tilt(9.8f, 0, 0);
        }
        assertEquals("END / FIM", word());
    }

    @Test
    public void resultsShowTheScoreAndColouredWordsAndOfferTheNextSteps() {
        // EndGame takes two parallel lists: PALAVRAS holds the words and PALAVRAS_STATUS holds
        // whether each one was scored.
        Intent intent = new Intent(app, EndGame.class)
                .putExtra("PALAVRAS", new ArrayList<>(Arrays.asList("Chat", "Chien", "Lion")))
                .putExtra("PALAVRAS_STATUS", new ArrayList<>(Arrays.asList(true, false, true)))
                .putExtra("CATEGORIA_ID", 139);
        EndGame endGame = launch(EndGame.class, intent).get();

        // The score counts the true entries, so true, false, true gives 2.
        assertEquals("2", ((TextView) endGame.findViewById(R.id.score)).getText().toString());
        ListView list = endGame.findViewById(R.id.palavras_listview);
        TextView second = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Chien", second.getText().toString());
        // A passed word is drawn in vermelho and a scored one in verde.
        assertEquals(app.getColor(R.color.vermelho), second.getCurrentTextColor());
        assertEquals(app.getColor(R.color.verde), ((TextView) list.getAdapter().getView(0, null, list)).getCurrentTextColor());
        assertTrue(loggedEventNames().containsAll(Arrays.asList("level_end", "GAME_COMPLETED")));
        // The interstitial is confirmed through the "**ADS**" log tag, not through a view.
        assertTrue("forced interstitial", ShadowLog.getLogsForTag("**ADS**").stream().anyMatch(log -> log.msg.equals("The ad was shown.")));

        // Each click is followed by nextStarted(), so each assertion sees only the intent that
        // button started.
        endGame.findViewById(R.id.end_game_play_again_btn).performClick();
        Intent again = nextStarted();
        assertEquals(PreGame.class.getName(), again.getComponent().getClassName());
        assertEquals(139, again.getIntExtra("CATEGORIA_ID", 0));
        endGame.findViewById(R.id.end_game_menu_btn).performClick();
        assertEquals(CategoryList.class.getName(), nextStarted().getComponent().getClassName());
        endGame.findViewById(R.id.rate_button_end_game).performClick();
        assertEquals(HeadsUpUtils.storeUrl, nextStarted().getDataString());
        endGame.findViewById(R.id.share_end_game).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }
}
