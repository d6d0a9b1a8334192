package com.bf.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.aabaSgzj.R;

import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** With sound on, music loops through MediaPlayer (mu3 menu, mu1 game) and effects play through SoundPool. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = MusicTest.Streams.class)
public class MusicTest
{
	/** SoundPool as Robolectric plays it, but each play on a stream id of its own; pauses and stops are kept. */
	@Implements(SoundPool.class)
	public static class Streams extends ShadowSoundPool
	{
		static int next=1000;
		static final List<Integer> paused=new ArrayList<Integer>(), stopped=new ArrayList<Integer>();

		@Implementation
		protected int _play(int sound,float left,float right,int priority,int loop,float rate,int player){
			super._play(sound,left,right,priority,loop,rate,player);
			return next++;
		}

		@Implementation
		protected void pause(int stream){ paused.add(stream); }

		@Implementation
		protected void stop(int stream){ stopped.add(stream); }
	}

	private static void playing(int mu){
		MuAuPlayer m=MuAuPlayer.muaup;
		assertEquals(MUAU.LOAD,m.muauStatus);
		assertEquals(mu,m.lastId);
		assertTrue(m.mediaPlayer.isPlaying()&&m.mediaPlayer.isLooping());
	}

	@Test
	public void musicAndEffectsPlay(){
		BFFAActivity a=Device.menu(Device.slot(0)+"=null=");
		playing(R.raw.mu3);
		GameHost.tap(10,10);
		assertTrue(shadowOf(MuAuPlayer.muaup.soundPool).wasResourcePlayed(R.raw.au0));
		Device.play(a);
		// The main game's own music.
		playing(R.raw.mu1);
		// An effect pauses and stops on the stream it plays on; unloading releases the music.
		MuAuPlayer m=MuAuPlayer.muaup;
		m.aupStart(MUAU.AU_3);
		int stream=Streams.next-1;
		m.aupStop(MUAU.AU_3);
		m.aupStopAll();
		assertEquals(List.of(stream),Streams.paused);
		assertTrue(Streams.stopped.contains(stream));
		MediaPlayer music=m.mediaPlayer;
		m.disMAData();
		assertEquals(ShadowMediaPlayer.State.END,shadowOf(music).getState());
	}
}
