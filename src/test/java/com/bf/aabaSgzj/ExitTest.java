package com.bf.aabaSgzj;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Menu entry 6 and BACK on the menu page ask the billing stand-in's exit dialog; cancel
 * returns and exit can be asked again; confirm finishes the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ExitTest
{
	private AlertDialog last;

	private AlertDialog asked(){
		AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d!=null&&d.isShowing());
		assertNotSame(last,d);
		return last=d;
	}

	private void cancel(){
		asked().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHost.idle(300);
		assertFalse(GameHost.finished());
	}

	@Test
	public void exitAskedCancelledAndConfirmed(){
		BFFAActivity a=Device.menu("null=null=");
		GameHost.tap(237,424);
		GameHost.tap(398,427);
		cancel();
		GameHost.tap(398,427);
		cancel();
		GameHost.back();
		cancel();
		GameHost.back();
		asked().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle(300);
		assertTrue(a.isFinishing());
	}
}
