package com.bf.aabaSgzj;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.bf.db.Archive;
import com.bf.obj.ui.MenuView;
import com.bf.tool.ShareCtrl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the game's saved database as a launch finds it, and waits for a screen. */
public class Device
{
	private static SQLiteDatabase open(){
		File f=RuntimeEnvironment.getApplication().getDatabasePath("aabaSgzjBfframebfgame.db");
		f.getParentFile().mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(f,null);
	}

	/** Writes the saved row (prologue seen flag, archive slots text) before the activity starts. */
	public static void seed(int isold,String other){
		SQLiteDatabase d=open();
		d.execSQL("CREATE TABLE aabaSgzjBfframebfgame (_id INTEGER PRIMARY KEY, layer INTEGR, layers INTEGR,"
				+" money INTEGR, score INTEGR, gmode INTEGR, isold INTEGR, other VARCHAR)");
		d.execSQL("INSERT INTO aabaSgzjBfframebfgame VALUES (1,0,0,0,0,0,?,?)",new Object[]{isold,other});
		d.close();
	}

	/** A column of the saved row, read from the database file as the next launch reads it. */
	public static String saved(String column){
		SQLiteDatabase d=open();
		Cursor c=d.rawQuery("SELECT "+column+" FROM aabaSgzjBfframebfgame",null);
		String v=c.moveToFirst()?c.getString(0):null;
		c.close();
		d.close();
		return v;
	}

	/** Runs the game until the condition holds; fails after 20 s of game time. */
	public static void until(BooleanSupplier done){
		for(int t=0;t<20000&&!done.getAsBoolean();t+=100) GameHost.idle(100);
		assertTrue(done.getAsBoolean());
	}

	/** Starts the activity and runs it until its loading is over and the first screen shows. */
	public static BFFAActivity start(){
		BFFAActivity a=GameHost.start();
		until(()->shown()==a.gameMenuCanvas);
		return a;
	}

	/** Runs the game until its loading is over and the game screen shows, faded in. */
	public static void inGame(){
		until(()->shown()==BFFAActivity.bffa.gameCanvas&&!ShareCtrl.sc.transitionBool);
	}

	/** A private field of the game's object o, as declared in class c. */
	public static Object field(Object o,Class<?> c,String name) throws Exception{
		Field f=c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	public static ICanvas shown(){
		return IDisplay.INSTANCE.canvas;
	}

	/** A saved archive (map 0) at the given story index, as DB keeps it in a slot. */
	public static String slot(int storyIndex){
		Archive x=new Archive();
		x.setStoryIndex(storyIndex);
		return x.toString();
	}

	/** A launch with the prologue seen and the given slots, run until the main menu shows. */
	public static BFFAActivity menu(String other){
		seed(1,other);
		BFFAActivity a=GameHost.start();
		until(()->shown()==a.gameMenuCanvas&&a.gameMenuCanvas.gameInterface instanceof MenuView);
		GameHost.idle(500);
		return a;
	}

	/** From the menu page: opens the save slots, picks slot 1's archive and starts it. */
	public static void play(BFFAActivity a){
		GameHost.tap(398,427);
		GameHost.tap(404,433);
		GameHost.tap(510,352);
		until(()->shown()==a.gameCanvas);
		GameHost.idle(1000);
	}
}
