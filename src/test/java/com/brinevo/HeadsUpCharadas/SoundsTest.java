/*
 * Checks that a sound started through HeadsUpUtils.runInBackground gets its MediaPlayer made off
 * the main thread and started. It also checks that a sound still playing reaches END when the next
 * one starts, and that a finished sound's player reaches END too. Setup describes both raw sounds
 * to ShadowMediaPlayer and records each new player, with the thread that made it, in blocking
 * queues. Since playback runs on another thread, the tests wait with timed polls and read the
 * shadow state.
 */
package com.brinevo.HeadsUpCharadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest extends AppTestSupport {

    /**
     * Length given to each described sound; the second test idles SOUND_MS + 10, 310 ms, so the
     * end sound has run its whole length.
     */
    private static final int SOUND_MS = 300;

    /**
     * Filled from whatever thread calls MediaPlayer.create, so both queues are thread-safe and the
     * test thread can wait on them.
     */
    private final BlockingQueue<MediaPlayer> created = new LinkedBlockingQueue<>();
    private final BlockingQueue<Thread> creatingThreads = new LinkedBlockingQueue<>();
    private Activity screen;

    /**
     * Robolectric decodes no audio: MediaPlayer.create(context, resId) prepares the data source
     * "android.resource://<package>/<resId>" only when a test describes it.
     */
    @Before
    public void describeTheSounds() {
        for (int sound : new int[] {R.raw.card_click, R.raw.end_game}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new MediaInfo(SOUND_MS, 0));
        }
        // The thread is added before the player, so once nextPlayer holds a player, the untimed
        // creatingThreads.poll() already finds its thread.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            creatingThreads.add(Thread.currentThread());
            created.add(player);
        });
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clickSoundPlaysOnABackgroundThread() throws Exception {
        HeadsUpUtils.runInBackground(screen, R.raw.card_click);

        MediaPlayer player = nextPlayer();
        assertNotSame(Looper.getMainLooper().getThread(), creatingThreads.poll());
        awaitState(player, State.STARTED);
        assertEquals(R.raw.card_click, shadowOf(player).getSourceResId());
    }

    @Test
    public void aNewSoundStopsTheOneStillPlayingAndAFinishedSoundFreesItsPlayer() throws Exception {
        HeadsUpUtils.runInBackground(screen, R.raw.card_click);
        MediaPlayer click = nextPlayer();
        awaitState(click, State.STARTED);

        HeadsUpUtils.runInBackground(screen, R.raw.end_game);
        MediaPlayer end = nextPlayer();
        awaitState(end, State.STARTED);
        // END is the state after release(), and the click player must already be there by the time
        // the end-game player has started.
        assertEquals(State.END, shadowOf(click).getState());

        idle(SOUND_MS + 10);
        assertEquals(State.END, shadowOf(end).getState());
    }

    private MediaPlayer nextPlayer() throws InterruptedException {
        // poll gives null after 5 s, which the assert turns into a named failure instead of a
        // later NullPointerException.
        MediaPlayer player = created.poll(5, TimeUnit.SECONDS);
        assertNotNull("no MediaPlayer was created", player);
        return player;
    }

    private static void awaitState(MediaPlayer player, State state) throws InterruptedException {
        // Spins every 5 ms for up to 5 s; if the deadline passes, the final assert reports the
        // state actually reached.
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(player).getState() != state && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertEquals(state, shadowOf(player).getState());
    }
}
