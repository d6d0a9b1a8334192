package com.bf.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bf.aabaSgzj.BFFAActivity;
import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.aabaSgzj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 20: with sound on, music loops through MediaPlayer (mu3 menu, mu1 game) and effects play through SoundPool. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MusicTest
{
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
	}
}
