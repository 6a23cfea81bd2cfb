package com.game.sound;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.game.GameCanvas;

import java.io.IOException;

/**
 * The game's sounds, played through a SoundPool from the assets sound/{id}.wav: id 8 is the click,
 * currentMusic the one music track, which loops.
 */
public final class SoundManager implements SoundPool.OnLoadCompleteListener {
	static SoundManager instance;
	public boolean soundEnabled = true;
	public boolean musicEnabled = true;
	public int currentMusic = 1;
	final SoundPool pool = new SoundPool.Builder().setMaxStreams(4)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
	/** The pool's sample of each sound id. */
	final SparseIntArray samples = new SparseIntArray();
	/** The stream of the music playing, 0 when none plays. */
	int musicStream;

	SoundManager() {
		pool.setOnLoadCompleteListener(this);
		load(8);
		load(currentMusic);
	}

	public static SoundManager getInstance() {
		if(instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	void load(int id) {
		try(AssetFileDescriptor file = GameCanvas.instance.getContext().getAssets().openFd("sound/" + id + ".wav")) {
			samples.put(id, pool.load(file, 1));
		} catch(IOException e) {
			throw new IllegalStateException("missing sound " + id, e);
		}
	}

	/** Loops the music while musicEnabled; plays any other sound once while soundEnabled. */
	public void play(int id) {
		if(id == currentMusic) {
			if(musicEnabled) {
				stopMusic();
				musicStream = pool.play(samples.get(id), 1, 1, 1, -1, 1);
			}
		} else if(soundEnabled) {
			pool.play(samples.get(id), 1, 1, 0, 0, 1);
		}
	}

	public void stopMusic() {
		pool.stop(musicStream);
		musicStream = 0;
	}

	/** Starts the music that was asked for before its sample had loaded. */
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		if(status == 0 && sampleId == samples.get(currentMusic) && musicStream == 0) {
			play(currentMusic);
		}
	}
}
