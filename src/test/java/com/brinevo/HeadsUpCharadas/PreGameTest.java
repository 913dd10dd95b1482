/*
 * Opens PreGame for a category with preferences set in advance, and checks how it behaves in
 * portrait and in landscape. Portrait shows the category name, its colour, a banner and an
 * auto-rotate offer that needs the write-settings permission. Landscape counts down for about
 * three seconds, then starts Game with the category id, plus the CATEGORIAS list in the random
 * round. Qualifier changes are made before launch or recreate, so the activity reads the new
 * orientation.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinevo.HeadsUpCharadas.model.Categoria;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreGameTest extends AppTestSupport {

    private ActivityController<PreGame> openPreGame(int categoryId) {
        // With PAIS set to Franca, category 139 reads as Animaux, its French name.
        prefs.edit().putString("PAIS", "Franca").commit();
        return launch(PreGame.class, new Intent(app, PreGame.class).putExtra("CATEGORIA_ID", categoryId));
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int rotation() {
        // Reads the system auto-rotate setting, with 0 when it is missing.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }

    private void allowWriteSettings(int mode) {
        // The write-settings app op for this uid and package decides whether the activity may
        // change the rotation setting.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void portraitShowsTheCategoryItsColourAndABanner() {
        PreGame preGame = openPreGame(139).get();
        Categoria animaux = Categoria.getInstance(app).findById(139);

        assertEquals("Animaux", text(preGame, R.id.categoryName));
        // The hint background must use the category's own background colour resource.
        assertEquals(app.getResources().getColor(animaux.getBackground()),
                ((ColorDrawable) preGame.findViewById(R.id.hint_background).getBackground()).getColor());

        // The banner is added later, so the check waits a second first.
        idle(1000);
        assertTrue(((FrameLayout) preGame.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void autoRotateOfferAsksForPermissionThenTurnsRotationOn() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // With rotation off and the permission denied, the offer shows the permission button and
        // hides the enable button.
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        PreGame preGame = openPreGame(139).get();
        assertEquals(View.VISIBLE, preGame.findViewById(R.id.rotationGroupNew).getVisibility());
        assertEquals(View.GONE, preGame.findViewById(R.id.ativar_rotation_button).getVisibility());

        preGame.findViewById(R.id.permissao_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(preGame).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        assertEquals(8998, request.requestCode);

        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        // The permission is granted before the result comes back, so the activity turns rotation
        // on straight away and the setting becomes 1.
        shadowOf(preGame).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(1, rotation());

        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // Now that the permission is held, the permission button is gone. The enable button writes
        // 1 and hides the whole offer group.
        PreGame again = openPreGame(139).get();
        assertEquals(View.GONE, again.findViewById(R.id.permissao_button).getVisibility());
        again.findViewById(R.id.ativar_rotation_button).performClick();
        assertEquals(1, rotation());
        assertEquals(View.GONE, again.findViewById(R.id.rotationGroupNew).getVisibility());
    }

    @Test
    public void landscapeCountsDownThenStartsTheGameWithTheCategory() {
        RuntimeEnvironment.setQualifiers("+land");
        PreGame preGame = openPreGame(139).get();
        // Whole seconds left, truncated: the first tick shows 2.
        assertEquals("2", text(preGame, R.id.preCountDown));
        idle(1000);
        assertEquals("1", text(preGame, R.id.preCountDown));

        // The test waits 1 s plus 2.1 s, 3.1 s in all, so the countdown has finished. It shows GO,
        // starts Game with 139, finishes PreGame and logs level_start.
        idle(2100);

        assertEquals("GO", text(preGame, R.id.preCountDown));
        Intent game = nextStarted();
        assertEquals(Game.class.getName(), game.getComponent().getClassName());
        assertEquals(139, game.getIntExtra("CATEGORIA_ID", 0));
        assertTrue(preGame.isFinishing());
        assertTrue(loggedEventNames().contains("level_start"));
    }

    @Test
    public void aCountdownPausedSidewaysStartsAgainOnResume() {
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<PreGame> controller = openPreGame(139);
        // Pausing stops the countdown, so 4 s pass with nothing started.
        controller.pause();
        idle(4000);
        assertEquals(null, nextStarted());

        // Resuming restarts the full countdown instead of continuing it, so another 3.1 s is
        // needed.
        controller.resume();
        idle(3100);
        assertEquals(Game.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void randomRoundPlaysTheThreeCategoriesItShowed() {
        ActivityController<PreGame> controller = openPreGame(999);
        // The three chosen names share one TextView, one per line.
        String[] shown = text(controller.get(), R.id.categoryName).split("\n");
        assertEquals(3, shown.length);

        RuntimeEnvironment.setQualifiers("+land");
        // Recreating in landscape must keep the same three categories, so the game plays what
        // portrait showed.
        controller.recreate();
        idle(3100);

        Intent game = nextStarted();
        assertEquals(999, game.getIntExtra("CATEGORIA_ID", 0));
        List<String> played = new ArrayList<>();
        for (Object id : (List<?>) game.getSerializableExtra("CATEGORIAS")) {
            String name = Categoria.getInstance(app).findById((Integer) id).getNome();
            // The test repeats the display rule: a name longer than 10 characters shows its first
            // 9 plus "...", so a 12-letter name keeps 9 letters.
            played.add(name.length() > 10 ? name.substring(0, 9) + "..." : name);
        }
        assertEquals(List.of(shown), played);
    }

    @Test
    public void randomRoundStartedSidewaysPlaysTheRandomWordList() throws Exception {
        RuntimeEnvironment.setQualifiers("+land");
        openPreGame(999);
        idle(3100);

        // followStarted opens the started Game so its first word can be read. In the random round
        // that word comes from the "999" word file.
        Game game = (Game) followStarted();
        String word = ((TextView) game.findViewById(R.id.palavra)).getText().toString();
        assertTrue(word, HeadsUpUtils.loadWordList(app, "999", ".csv").contains(word));
    }

    @Test
    public void backHidesTheViewsThenLeaves() {
        PreGame preGame = openPreGame(139).get();
        // Back hides the category name and the instruction, then finishes the activity.
        preGame.onBackPressed();

        assertEquals(View.INVISIBLE, preGame.findViewById(R.id.categoryName).getVisibility());
        assertEquals(View.INVISIBLE, preGame.findViewById(R.id.instrucao).getVisibility());
        assertTrue(preGame.isFinishing());
    }
}
