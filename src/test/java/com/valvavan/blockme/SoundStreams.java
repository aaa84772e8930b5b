package com.valvavan.blockme;

import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The test host's sound pool: Robolectric's, whose play returns one stream ID for every sound and
 * whose stop does nothing, with streams as a device has them: each play starts a stream of its
 * own, with its own ID, and stop ends the stream of that ID.
 */
@Implements(SoundPool.class)
public class SoundStreams extends ShadowSoundPool {
	final List<Integer> playing = new ArrayList<>();
	/**
	 * IDs start at 1000 and rise by one per play, so no two streams share one.
	 */
	private int nextStream = 1000;

	@Implementation
	@Override
	protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop,
			float rate, int playerIId) {
		super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
		playing.add(nextStream);
		return nextStream++;
	}

	@Implementation
	protected void stop(int streamID) {
		// Integer.valueOf makes remove drop the ID as a value, not an index; an unknown ID changes
		// nothing.
		playing.remove(Integer.valueOf(streamID));
	}
}
