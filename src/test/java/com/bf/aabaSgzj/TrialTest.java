package com.bf.aabaSgzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.bf.status.GS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * After 3 minutes of total play the main game asks for "001", the purchase answers unpaid
 * and the menu opens; the saved time keeps the trial in force when the game is entered again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TrialTest
{
	private static long asked(){
		return ShadowLog.getLogsForTag("GameInterface").stream().filter(l->l.msg.contains("billing 001")).count();
	}

	@Test
	public void trialEndsInTheMenu(){
		Device.seed(1,Device.slot(0)+"=null=");
		SQLiteDatabase d=SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
				.getDatabasePath("aabaSgzjBfframebfgame.db").getPath(),null,0);
		d.execSQL("UPDATE aabaSgzjBfframebfgame SET gmode=?",new Object[]{172000});
		d.close();
		BFFAActivity a=GameHost.start();
		Device.until(()->Device.shown()==a.gameMenuCanvas);
		GameHost.idle(500);
		Device.play(a);
		assertEquals(4,GS.gameStatus);
		Device.until(()->Device.shown()==a.gameMenuCanvas);
		assertTrue(Integer.parseInt(Device.saved("gmode"))>=180000);
		assertEquals(1,asked());
		GameHost.idle(500);
		GameHost.tap(398,427);
		GameHost.tap(404,433);
		GameHost.tap(510,352);
		Device.until(()->asked()==2&&Device.shown()==a.gameMenuCanvas);
	}
}
