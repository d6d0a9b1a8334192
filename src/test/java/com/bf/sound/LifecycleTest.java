/*
 * Runs the activity pause and resume path in the main game under Robolectric, keeping the original
 * player so a paused old player and a playing current one are both checked.
 */
package com.bf.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.bf.aabaSgzj.Device;
import com.bf.aabaSgzj.GameHost;
import com.bf.aabaSgzj.R;
import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The activity's pause pauses the main game and stops the sound; resume restarts the music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LifecycleTest
{
	@Test
	public void pauseStopsResumeRestarts(){
		// The activity that Device.menu opens with slot 0's string goes straight to Device.play,
		// so the pause hits a running main game.
		Device.play(Device.menu(Device.slot(0)+"=null="));
		assertEquals(4,GS.gameStatus);
		// Kept before the pause because the check after resume reads the field again.
		MediaPlayer music=MuAuPlayer.muaup.mediaPlayer;
		GameHost.controller.pause();
		assertEquals(9,GS.gameStatus);
		assertFalse(music.isPlaying());
		assertEquals(MUAU.DIS,MuAuPlayer.muaup.muauStatus);
		GameHost.controller.resume();
		// The music checks come only after idling 500 ms, so the restart need not be finished when
		// resume returns.
		GameHost.idle(500);
		assertEquals(MUAU.LOAD,MuAuPlayer.muaup.muauStatus);
		assertEquals(R.raw.mu1,MuAuPlayer.muaup.lastId);
		assertTrue(MuAuPlayer.muaup.mediaPlayer.isPlaying());
		// The game stays paused until the player continues.
		assertEquals(9,GS.gameStatus);
	}
}
