/*
 * Static wrapper over one SoundPool. initSounds must run first, because it creates the pool, both
 * maps and the AudioManager that every other method uses. loadSounds registers five effects under
 * indices 52 to 56. Each play records its stream ID by index so stopSound can stop that play.
 * cleanup releases the pool, and initSounds has to run again before further use.
 */
package com.valvavan.blockme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class Sound {
	/**
	 * Maps a caller's index to the sample ID that SoundPool.load returned.
	 */
	private static HashMap<Integer, Integer> mSoundPoolMap;
	// The stream ID of each index's latest play, which stopSound stops.
	private static HashMap<Integer, Integer> mStreamMap;
	private static SoundPool mSoundPool;
	private static AudioManager mAudioManager;
	private static Context mContext;
	private static Sound _instance;

	public Sound() {

	}

	@SuppressLint("UseSparseArrays")
	public static void initSounds(Context theContext) {
		mContext = theContext;
		// At most four streams play at once on the music stream.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();
		mStreamMap = new HashMap<Integer, Integer>();
		mAudioManager = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Lazily creates one shared instance; all working state is static and does not depend on it.
	 */
	public static synchronized Sound getInstance() {
		if (_instance == null) {
			_instance = new Sound();
		}
		return _instance;
	}

	/**
	 * Registers a sound under any index; playSound and stopSound use the same index.
	 */
	public static void addSound(int Index, int SoundID) {
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	

	}
	public static void loadSounds() {
	
			  mSoundPoolMap.put(52, mSoundPool.load(mContext, R.raw.btnclick, 1)); //button click
			  mSoundPoolMap.put(53, mSoundPool.load(mContext, R.raw.gemclick, 1)); //gem click
			  mSoundPoolMap.put(54, mSoundPool.load(mContext, R.raw.push, 1)); //push
			  mSoundPoolMap.put(55, mSoundPool.load(mContext, R.raw.complete, 1)); //complete
			  mSoundPoolMap.put(56, mSoundPool.load(mContext, R.raw.fail, 1)); //fail
		
	}

	public static void playSound(int index) {
		// Volume follows the current music stream level, and nothing plays while the sound-off
		// flag is set.
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	
	    
		if(!MainGameView.soundoff){
		// Priority 1, no loop, normal rate. An index with no registered sound makes the get return
		// null, and unboxing it throws.
		mStreamMap.put(index, mSoundPool.play((mSoundPoolMap.get(index)), streamVolume, streamVolume,
				1, 0, 1f));
		}
	}
	
	
	public static void playLoopedSound(int index) {
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	
	    
		if(!MainGameView.soundoff){
		// Loop 2 plays the sound three times in all, at half speed (rate 0.5).
		mStreamMap.put(index, mSoundPool.play((mSoundPoolMap.get(index)), streamVolume, streamVolume,
				1, 2, 2/4f));
		}
	}

	public static void stopSound(int index) {
	   // stop takes the stream ID that play returned; before any play there is none to stop.
	   Integer streamID = mStreamMap.get(index);
	   if (streamID != null)
		   mSoundPool.stop(streamID);

	}

	public static void cleanup() {
		// After release the pool is null, so other calls fail until initSounds runs again.
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
		mAudioManager.unloadSoundEffects();
		_instance = null;
	}
}
