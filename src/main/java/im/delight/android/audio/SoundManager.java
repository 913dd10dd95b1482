package im.delight.android.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sound manager for the Android platform
 */
@SuppressLint("UseSparseArrays")
public class SoundManager extends Thread {

	/**
	 * Set by the worker thread itself when it reaches a quit task.
	 */
	private volatile boolean stopped;
	private final BlockingQueue<SoundManagerTask> taskQueue = new LinkedBlockingQueue<SoundManagerTask>();
	private final SoundPool soundPool;
	private final Context context;
	/**
	 * Maps resource IDs to SoundPool sound IDs; every access synchronizes on the map.
	 */
	private final Map<Integer, Integer> soundIdMap;

	/**
	 * Quits the thread once the previously queued tasks have been processed
	 */
	public void quit() {
		try {
			// Quit is queued behind earlier tasks, so those still run before the thread stops.
			taskQueue.put(SoundManagerTask.quit());
		}
		catch (InterruptedException e) {}
	}

	/**
	 * Loads the sound with the specified resource ID
	 * 
	 * @param resourceId R.raw.foo
	 */
	public void load(int resourceId) {
		try {
			taskQueue.put(SoundManagerTask.load(resourceId));
		}
		catch (InterruptedException e) {}
	}

	/**
	 * Plays the sound with the specified resource ID
	 * 
	 * @param resourceId R.raw.foo
	 */
	public void play(int resourceId) {
		play(resourceId, 1.0F);
	}

	/**
	 * Plays the sound with the specified resource ID at the given volume
	 * 
	 * @param resourceId R.raw.foo
	 * @param volume The volume relative to 1.0 (max.)
	 */
	public void play(int resourceId, float volume) {
		playLooped(resourceId, volume, 0);
	}

	/**
	 * Plays the sound with the specified resource ID at the given volume and loops it the specified number of times
	 * 
	 * @param resourceId R.raw.foo
	 * @param volume The volume relative to 1.0 (max.)
	 * @param loops The number of times to repeat the sound (0 plays it only once; -1 plays it until stopped manually)
	 */
	public void playLooped(int resourceId, float volume, int loops) {
		// Play requests are dropped while the thread is not running, so they never pile up before
		// start() or after the thread ends; load and unload are still queued.
		if (!isAlive()) {
			return;
		}
		
		try {
			taskQueue.put(SoundManagerTask.play(resourceId, volume, loops));
		}
		catch (InterruptedException e) {}
	}

	/**
	 * Unloads the sound with the specified resource ID
	 * 
	 * @param resourceId R.raw.foo
	 */
	public void unload(int resourceId) {
		try {
			taskQueue.put(SoundManagerTask.unload(resourceId));
		}
		catch (InterruptedException e) {}
	}

	@SuppressWarnings("deprecation")
	public SoundManager(Context context, int maxStreams) {
		// The third argument is the sample-rate converter quality, which SoundPool takes as 0.
		soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
		this.context = context.getApplicationContext();
		soundIdMap = new HashMap<Integer, Integer>();
	}

	@Override
	public void run() {
		// Background priority keeps sound handling from competing with the UI thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		try {
			while (!stopped) {
				// Blocks until a task arrives; tasks run strictly in the order they were queued.
				SoundManagerTask task = taskQueue.take();
				if (task.isQuit()) {
					stopped = true;
					break;
				}

				Integer id;

				synchronized (soundIdMap) {
					id = soundIdMap.get(task.getSoundId());
				}

				if (task.isLoad()) {
					// A resource already in the map is not loaded a second time.
					if (id == null) {
						// SoundPool loads asynchronously, so a play queued right after may stay
						// silent until loading finishes.
						int soundId = soundPool.load(context, task.getSoundId(), 1);

						synchronized (soundIdMap) {
							soundIdMap.put(task.getSoundId(), soundId);
						}
					}
				}
				else if (task.isPlay()) {
					// Play of a resource that was never loaded is ignored.
					if (id != null) {
						// The same volume goes to both channels, with priority 0 and a playback
						// rate of 1.0, which is normal speed.
						soundPool.play(id, task.getVolume(), task.getVolume(), 0, task.getLoop(), 1.0F);
					}
				}
				else if (task.isUnload()) {
					if (id != null) {
						soundPool.unload(id);

						synchronized (soundIdMap) {
							soundIdMap.remove(task.getSoundId());
						}
					}
				}
			}
		}
		catch (InterruptedException e) {}

		// Runs after a quit task or an interrupt; the released pool cannot be reused, and a Thread
		// cannot be started twice.
		if (soundIdMap != null) {
			synchronized (soundIdMap) {
				soundIdMap.clear();
			}
		}

		if (soundPool != null) {
			soundPool.release();
		}
	}

	/**
	 * An immutable queued request; the type decides which fields the worker reads.
	 */
	private static class SoundManagerTask {
		private static final int TYPE_LOAD = 1;
		private static final int TYPE_PLAY = 2;
		private static final int TYPE_UNLOAD = 3;
		private static final int TYPE_QUIT = 4;

		private final int soundId;
		private final float volume;
		private final int loop;
		private final int type;

		public static SoundManagerTask quit() {
			// Only the type is read for a quit task.
			return new SoundManagerTask(0, 0, 0, TYPE_QUIT);
		}

		public static SoundManagerTask load(int soundId) {
			return new SoundManagerTask(soundId, 0, 0, TYPE_LOAD);
		}

		public static SoundManagerTask play(int soundId, float volume, int loop) {
			return new SoundManagerTask(soundId, volume, loop, TYPE_PLAY);
		}

		public static SoundManagerTask unload(int soundId) {
			return new SoundManagerTask(soundId, 0, 0, TYPE_UNLOAD);
		}

		public int getLoop() {
			return loop;
		}

		public int getSoundId() {
			return soundId;
		}

		public float getVolume() {
			return volume;
		}

		public boolean isQuit() {
			return (type == TYPE_QUIT);
		}

		public boolean isLoad() {
			return (type == TYPE_LOAD);
		}

		public boolean isPlay() {
			return (type == TYPE_PLAY);
		}

		public boolean isUnload() {
			return (type == TYPE_UNLOAD);
		}

		private SoundManagerTask(int soundId, float volume, int loop, int type) {
			this.soundId = soundId;
			this.volume = volume;
			this.loop = loop;
			this.type = type;
		}
	}

}
