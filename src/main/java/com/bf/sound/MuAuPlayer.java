/*
 * Plays looping background music through MediaPlayer and short effects through a SoundPool.
 * muauStatus stays DIS until loadMAData builds the pool and queues all 26 effects, and then
 * becomes LOAD; disMAData stops and releases everything and returns it to DIS. Effect calls and
 * mupStop do nothing unless the state is LOAD, while mupStart checks only the PS.IS_SoundMU
 * switch. Every constructor reassigns the static muaup, so it refers to the instance made last.
 */
package com.bf.sound;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.R;
import com.bf.status.PS;

import java.util.HashMap;
import java.util.Map;

/**
 * 音频实例框架
 * 
 */
public class MuAuPlayer {
	public final String LOGKEY = "MuAuPlayer";
	public int muauStatus;
	MediaPlayer mediaPlayer;// 背景音乐
	SoundPool soundPool;// 音效
	HashMap<Integer, Integer> soundIdMap;
	// The stream each effect last played on, which pause and stop take.
	HashMap<Integer, Integer> streamIdMap = new HashMap<Integer, Integer>();
	public static MuAuPlayer muaup = new MuAuPlayer();
	/**
	 * Set only when music is enabled, so it holds the last resource id mupStart actually played.
	 */
	public int lastId;

	public MuAuPlayer() {
		muauStatus = MUAU.DIS;
		muaup = this;
	}

	/* 播放音乐 */
	public void mupStart(int muId) {
		if (PS.IS_SoundMU) {
			lastId = muId;
			// Releasing the old player first means a new track replaces the current one instead of
			// playing over it.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = null;
			/* 创建MediaPlayer并加载要播放的音频资源 */
			mediaPlayer = MediaPlayer
					.create(BFFAActivity.bffa, muId);
			mediaPlayer.setLooping(true);
			/* 开始播放音频 */
			mediaPlayer.start();

		}
	}

	/* 停止播放音乐 */
	public void mupStop() {
		// A stopped player is never restarted here; mupStart builds a fresh one each time.
		if (muauStatus != MUAU.LOAD)
			return;
		if (mediaPlayer != null) {
			/* 停止播放音频 */
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
	}

	public void aupStart(int auId) {
		if (muauStatus != MUAU.LOAD || soundPool == null)
			return;
		AudioManager mgr = (AudioManager) BFFAActivity.bffa
				.getSystemService(BFFAActivity.bffa.AUDIO_SERVICE);
		float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Effects follow the music stream's volume as a fraction, e.g. 6 of 15 gives 0.4 on both
		// channels; play then uses priority 1, no loop and normal rate.
		float volume = streamVolumeCurrent / streamVolumeMax;
		// auId must be a loaded AU_ key. Otherwise get returns null and unboxing throws
		// NullPointerException.
		streamIdMap.put(auId, soundPool.play(soundIdMap.get(auId), volume, volume, 1, 0, 1));
	}

	public void aupStop(int auId) {
		if (muauStatus != MUAU.LOAD || soundPool == null)
			return;
		// An effect that was never played falls back to stream id 0, which SoundPool.play returns
		// only for a failed play, so it matches no live stream.
		soundPool.pause(streamIdMap.getOrDefault(auId, 0));
	}

	public void aupStopAll() {
		if (muauStatus != MUAU.LOAD)
			return;
		// Stops each effect's most recent stream; the entries stay in the map until disMAData
		// clears it.
		for (Map.Entry<Integer, Integer> entry : streamIdMap.entrySet()) {
			soundPool.stop(entry.getValue());
		}
		return;
	}

	public void loadMAData() {
		if (muauStatus != MUAU.DIS)
			return;
		/* 创建音效管理器 ARG1:最大同时播放数,ARG2:音频流类型 */
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 10);
		soundIdMap = new HashMap<Integer, Integer>();
		/* 加载音效资源 */
		soundIdMap.put(MUAU.AU_0,
				soundPool.load(BFFAActivity.bffa, R.raw.au0, 1));
		soundIdMap.put(MUAU.AU_1,
				soundPool.load(BFFAActivity.bffa, R.raw.au1, 1));
		soundIdMap.put(MUAU.AU_2,
				soundPool.load(BFFAActivity.bffa, R.raw.au2, 1));
		soundIdMap.put(MUAU.AU_3,
				soundPool.load(BFFAActivity.bffa, R.raw.au3, 1));
		soundIdMap.put(MUAU.AU_4,
				soundPool.load(BFFAActivity.bffa, R.raw.au4, 1));
		soundIdMap.put(MUAU.AU_5,
				soundPool.load(BFFAActivity.bffa, R.raw.au5, 1));
		soundIdMap.put(MUAU.AU_6,
				soundPool.load(BFFAActivity.bffa, R.raw.au6, 1));
		soundIdMap.put(MUAU.AU_7,
				soundPool.load(BFFAActivity.bffa, R.raw.au7, 1));
		soundIdMap.put(MUAU.AU_8,
				soundPool.load(BFFAActivity.bffa, R.raw.au8, 1));
		soundIdMap.put(MUAU.AU_9,
				soundPool.load(BFFAActivity.bffa, R.raw.au9, 1));
		soundIdMap.put(MUAU.AU_10,
				soundPool.load(BFFAActivity.bffa, R.raw.au10, 1));
		soundIdMap.put(MUAU.AU_11,
				soundPool.load(BFFAActivity.bffa, R.raw.au11, 1));
		soundIdMap.put(MUAU.AU_12,
				soundPool.load(BFFAActivity.bffa, R.raw.au12, 1));
		soundIdMap.put(MUAU.AU_13,
				soundPool.load(BFFAActivity.bffa, R.raw.au13, 1));
		soundIdMap.put(MUAU.AU_14,
				soundPool.load(BFFAActivity.bffa, R.raw.au14, 1));
		soundIdMap.put(MUAU.AU_15,
				soundPool.load(BFFAActivity.bffa, R.raw.au15, 1));
		soundIdMap.put(MUAU.AU_16,
				soundPool.load(BFFAActivity.bffa, R.raw.au16, 1));
		soundIdMap.put(MUAU.AU_17,
				soundPool.load(BFFAActivity.bffa, R.raw.au17, 1));
		soundIdMap.put(MUAU.AU_18,
				soundPool.load(BFFAActivity.bffa, R.raw.au18, 1));
		soundIdMap.put(MUAU.AU_19,
				soundPool.load(BFFAActivity.bffa, R.raw.au19, 1));
		soundIdMap.put(MUAU.AU_20,
				soundPool.load(BFFAActivity.bffa, R.raw.au20, 1));
		soundIdMap.put(MUAU.AU_21,
				soundPool.load(BFFAActivity.bffa, R.raw.au21, 1));
		soundIdMap.put(MUAU.AU_22,
				soundPool.load(BFFAActivity.bffa, R.raw.au22, 1));
		soundIdMap.put(MUAU.AU_23,
				soundPool.load(BFFAActivity.bffa, R.raw.au23, 1));
		soundIdMap.put(MUAU.AU_24,
				soundPool.load(BFFAActivity.bffa, R.raw.au24, 1));
		soundIdMap.put(MUAU.AU_25,
				soundPool.load(BFFAActivity.bffa, R.raw.au25, 1));
		muauStatus = MUAU.LOAD;
	}

	public void disMAData() {
		if (muauStatus != MUAU.LOAD)
			return;
		// Playback is stopped before the players are released, and the state goes back to DIS last
		// so loadMAData can rebuild everything.
		mupStop();
		aupStopAll();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = null;
		soundPool.release();
		soundPool = null;
		streamIdMap.clear();
		soundIdMap.clear();
		soundIdMap = null;
		muauStatus = MUAU.DIS;
	}
}
