/*
 * Walks the menu by screen taps to the sound entry, answers off and then on, and checks the sound
 * flags, the loader state, the player, the pool and the menu status after each answer.
 */
package com.bf.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.aabaSgzj.R;
import com.bf.status.GS;
import com.bf.status.PS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Menu entry 3: off stops and unloads the sound, on loads it and plays mu3. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SoundSettingTest
{
	@Test
	public void offUnloadsOnLoadsAndPlays(){
		Device.menu("null=null=");
		MuAuPlayer m=MuAuPlayer.muaup;
		// Taken while the menu music plays, so the off answer can be checked on that same player.
		MediaPlayer music=m.mediaPlayer;
		GameHost.tap(564,423);
		GameHost.tap(564,423);
		// The two taps at 564,423 come before this one; the next assertion is what shows the sound
		// entry is open.
		GameHost.tap(398,427);
		assertEquals(3,GS.menuStatus);
		// The assertions after this tap show that 750,430 answers off.
		GameHost.tap(750,430);
		assertFalse(PS.IS_SoundMU||PS.IS_SoundAU);
		assertEquals(MUAU.DIS,m.muauStatus);
		assertFalse(music.isPlaying());
		// Off also drops the SoundPool, not just the music.
		assertNull(m.soundPool);
		assertEquals(-1,GS.menuStatus);
		// The entry is reopened directly, without the two earlier taps at 564,423.
		GameHost.tap(398,427);
		// The assertions after this tap show that 50,430 answers on; the menu's mu3 then plays
		// again.
		GameHost.tap(50,430);
		assertTrue(PS.IS_SoundMU&&PS.IS_SoundAU);
		assertEquals(MUAU.LOAD,m.muauStatus);
		assertEquals(R.raw.mu3,m.lastId);
		assertTrue(m.mediaPlayer.isPlaying());
		assertEquals(-1,GS.menuStatus);
	}
}
