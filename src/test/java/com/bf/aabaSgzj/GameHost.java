package com.bf.aabaSgzj;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's host on this machine: boots BFFAActivity under Robolectric on an 800x480 landscape
 * screen, replays a script of input and saves screenshots of the game screen (Pic.systemA).
 * Run through main() in a JVM of its own: the game ends its process when it exits.
 * Script lines: wait MS | tap X Y | down X Y | move X Y | up X Y | back | yes | no | home | resume
 * | shot NAME | # comment. The app's log lines, and the text of each dialog and note shown, go to
 * standard output.
 * System properties: script (the script file), shots (screenshot folder, default shots),
 * data (the device's saved data folder, kept between runs, default device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameHost
{
	public static ActivityController<BFFAActivity> controller;
	private static long downTime;
	private static Object reportedDialog,reportedNote;

	public static void main(String[] args){
		Result r=new JUnitCore().run(GameHost.class);
		for(Failure f:r.getFailures()) System.err.println(f.getTrace());
		System.exit(r.wasSuccessful()?0:1);
	}

	/** Lets the host know the raw media, then starts the activity as a launcher would. */
	public static BFFAActivity start(){
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		controller=Robolectric.buildActivity(BFFAActivity.class).setup();
		return controller.get();
	}

	/**
	 * Runs the main looper for ms of game time, frame by frame. The game's clock runs far ahead of
	 * real time here, but keeps to it while a screen loads on the game's worker thread.
	 */
	public static void idle(long ms){
		for(long t=0;t<ms&&!finished();t+=33){
			try{ Thread.sleep(controller.get().isLoading?33:0); }catch(InterruptedException e){ return; }
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
		}
	}

	public static boolean finished(){
		return controller.get().isFinishing();
	}

	public static void touch(int action,int x,int y){
		long now=SystemClock.uptimeMillis();
		if(action==MotionEvent.ACTION_DOWN) downTime=now;
		MotionEvent e=MotionEvent.obtain(downTime,now,action,x,y,0);
		T.cv.dispatchTouchEvent(e);
		e.recycle();
	}

	public static void tap(int x,int y){
		touch(MotionEvent.ACTION_DOWN,x,y);
		idle(100);
		touch(MotionEvent.ACTION_UP,x,y);
		idle(100);
	}

	/** The dialog showing over the game, or null. */
	public static Dialog dialog(){
		Dialog d=ShadowDialog.getLatestDialog();
		return d!=null&&d.isShowing()?d:null;
	}

	/** BACK goes to the showing dialog (it cancels), else to the activity, as on a device. */
	public static void back(){
		if(dialog()!=null){
			dialog().onBackPressed();
			idle(100);
			return;
		}
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
		idle(100);
	}

	/** Presses the showing dialog's button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
	public static void press(int button){
		if(dialog() instanceof AlertDialog) ((AlertDialog)dialog()).getButton(button).performClick();
		idle(100);
	}

	/** Prints a dialog or note that has shown since the last call. */
	private static void report(){
		Dialog d=dialog();
		if(d instanceof AlertDialog&&d!=reportedDialog){
			reportedDialog=d;
			System.out.println("dialog: "+shadowOf((AlertDialog)d).getTitle()+" / "+shadowOf((AlertDialog)d).getMessage());
		}
		if(ShadowToast.getLatestToast()!=null&&ShadowToast.getLatestToast()!=reportedNote){
			reportedNote=ShadowToast.getLatestToast();
			System.out.println("note: "+ShadowToast.getTextOfLatestToast());
		}
	}

	public static void shot(File file) throws Exception{
		file.getParentFile().mkdirs();
		try(FileOutputStream out=new FileOutputStream(file)){
			Pic.systemA.compress(Bitmap.CompressFormat.PNG,100,out);
		}
	}

	/** Copies every file of one folder into another. */
	private static void copyFiles(File from,File to) throws Exception{
		File[] files=from.listFiles();
		if(files==null) return;
		to.mkdirs();
		for(File f:files){
			Files.copy(f.toPath(),new File(to,f.getName()).toPath(),StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@Test
	public void play() throws Exception{
		List<String> script=Files.readAllLines(new File(System.getProperty("script")).toPath());
		File shots=new File(System.getProperty("shots","shots"));
		File device=new File(System.getProperty("data","device"));
		File databases=org.robolectric.RuntimeEnvironment.getApplication().getDatabasePath("x").getParentFile();
		copyFiles(device,databases);
		// The game ends the process when it exits: its saved data is kept then too.
		Runtime.getRuntime().addShutdownHook(new Thread(()->{
			try{ copyFiles(databases,device); }catch(Exception e){ e.printStackTrace(); }
		}));
		ShadowLog.stream=System.out;
		start();
		for(String line:script){
			String[] w=line.trim().split("\\s+");
			switch(w[0]){
			case "wait": idle(Long.parseLong(w[1])); break;
			case "tap": tap(Integer.parseInt(w[1]),Integer.parseInt(w[2])); break;
			case "down": touch(MotionEvent.ACTION_DOWN,Integer.parseInt(w[1]),Integer.parseInt(w[2])); break;
			case "move": touch(MotionEvent.ACTION_MOVE,Integer.parseInt(w[1]),Integer.parseInt(w[2])); break;
			case "up": touch(MotionEvent.ACTION_UP,Integer.parseInt(w[1]),Integer.parseInt(w[2])); break;
			case "back": back(); break;
			case "yes": press(DialogInterface.BUTTON_POSITIVE); break;
			case "no": press(DialogInterface.BUTTON_NEGATIVE); break;
			case "home": controller.pause().stop(); break;
			case "resume": controller.restart().resume(); break;
			case "shot": shot(new File(shots,w[1])); break;
			default: break;
			}
			report();
			if(finished()){
				// As Android would, a finished activity is destroyed; the game then ends the process.
				controller.pause().stop().destroy();
			}
		}
		copyFiles(databases,device);
	}
}
