package im.delight.android.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Music manager for the Android platform
 */
public class MusicManager {
	
	private static MusicManager instance;
	
	/**
	 * Returns the singleton instance (or creates it)
	 * 
	 * @return the singleton instance
	 */
	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		
		return instance;
	}
	
	private MediaPlayer player;
	
	private MusicManager() {}
	
	/**
	 * Plays the background music from the specified resource (will interrupt the currently running background music, if any, and stop its playback)
	 * 
	 * @param context the application's context
	 * @param resourceId R.raw.foo
	 */
	public synchronized void play(final Context context, final int resourceId) {
		// Stop errors are ignored so the old player is always released before a new one is
		// created.
		if (player != null) {
			try {
				player.stop();
			}
			catch (Exception e) {}
			
			player.release();
			player = null;
		}
		
		// The application context keeps the player from holding an activity; create returns null
		// on failure, leaving no music playing.
		player = MediaPlayer.create(context.getApplicationContext(), resourceId);
		
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				
				@Override
				public void onCompletion(final MediaPlayer player) {
					// On completion the player frees itself and clears the field, so the next
					// play() builds a new one.
					if (player != null) {
						player.release();
						MusicManager.this.player = null;
					}
				}
				
			});

			player.start();
		}
	}
	
}
