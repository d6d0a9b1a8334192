/*
 * Stores a second, separate set of progress fields in one row of its own SQLite file, with no
 * archive slots. getValue either resets every field to its default before writing, or writes the
 * current values while forcing isold to 1. The first insert and delDB use the reset form; saveDB
 * uses the other, so getIsold becomes true after the first save. tools lives only in memory and is
 * not one of the written columns. As with DB, the static instance opens the database when the
 * class initializes, which needs BFFAActivity.bffa to be set.
 */
package com.bf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allinone.bftool.T;
import com.bf.aabaSgzj.BFFAActivity;

public class DB1 {
	public static DB1 db = new DB1();
	public final String LOGKEY = "DB";
	private int layer = 0;
	/**
	 * Starts at 3, the same value a reset restores.
	 */
	private int layers = 3;
	private int money = 0;
	private int score = 0;
	private int gmode = 0;
	private int isold = 0;
	/**
	 * Three entries, indexes 0 to 2; they are not written to the table.
	 */
	private int[] tools = new int[3];

	private final String DB_NAME = "aabaSgzjBfframe2bfgame.db";
	private final int VERSION = 1;
	private final String TB_NAME = "aabaSgzjBfframe2bfgame";
	private final String ID = "_id";
	private final String LAYER = "layer";
	private final String LAYERS = "layers";
	private final String MONEY = "money";
	private final String SCORE = "score";
	private final String GMODE = "gmode";
	private final String ISOLD = "isold";
	private final String OTHER = "other";
	private MyHelper helper;
	private SQLiteDatabase dbsql;
	private String other = "";

	public boolean getIsold() {
		return isold == 1;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayers() {
		return layers;
	}

	public void setLayers(int layers) {
		this.layers = layers;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getGmode() {
		return gmode;
	}

	public void setGmode(int gmode) {
		this.gmode = gmode;
	}

	public void setTools(int index, int value) {
		// The save that follows writes the scalar fields and sets isold to 1; it does not write
		// tools.
		tools[index] = value;
		saveDB();
	}

	public int[] getTools() {
		// Returns the live array, so writing to it changes state without a save.
		return tools;
	}

	public DB1() {
		db = this;
		initData();
	}

	private void parseOther(String other) {
		if (other.trim().equals("")) {

		}
	}

	private void buildOther(boolean reset) {
		other = "";
		other += "";
	}

	public void saveDB() {
		dbsql.update(TB_NAME, getValue(false), ID + " = 1", null);
	}

	private void initDB() {
		Cursor c = dbsql.query(TB_NAME, null, null, null, null, null, null);

		if (c.isAfterLast()) {
			// A fresh row starts from the defaults with isold 0. As the first row of a new table
			// it gets id 1, the row that saveDB and delDB update.
			dbsql.insert(TB_NAME, ID, getValue(true));
		} else {
			int layer_index = c.getColumnIndexOrThrow(LAYER);
			int layers_index = c.getColumnIndexOrThrow(LAYERS);
			int money_index = c.getColumnIndexOrThrow(MONEY);
			int score_index = c.getColumnIndexOrThrow(SCORE);
			int gmode_index = c.getColumnIndexOrThrow(GMODE);
			int isold_index = c.getColumnIndexOrThrow(ISOLD);
			int other_index = c.getColumnIndexOrThrow(OTHER);
			c.moveToFirst();
			// Every row is read, so the last row's values win.
			while (!c.isAfterLast()) {
				layer = c.getInt(layer_index);
				layers = c.getInt(layers_index);
				money = c.getInt(money_index);
				score = c.getInt(score_index);
				gmode = c.getInt(gmode_index);
				isold = c.getInt(isold_index);
				other = c.getString(other_index);
				c.moveToNext();
			}
			parseOther(other);
		}
		c.close();
	}

	public void delDB() {
		// Resets the fields in memory as well as the stored row.
		dbsql.update(TB_NAME, getValue(true), ID + " = 1", null);
	}

	private ContentValues getValue(boolean reset) {
		ContentValues cv = new ContentValues();
		if (reset) {
			// Each field is set before it is put, so memory and the row match after a reset.
			layer = 0;
			cv.put(LAYER, layer);
			layers = 3;
			cv.put(LAYERS, layers);
			money = 0;
			cv.put(MONEY, money);
			score = 0;
			cv.put(SCORE, score);
			gmode = 0;
			cv.put(GMODE, gmode);
			isold = 0;
			cv.put(ISOLD, isold);
			buildOther(reset);
			other = "";
			cv.put(OTHER, other);
		} else {
			cv.put(LAYER, layer);
			cv.put(LAYERS, layers);
			cv.put(MONEY, money);
			cv.put(SCORE, score);
			cv.put(GMODE, gmode);
			// Any regular save marks the row as old, even if nothing else changed.
			isold = 1;
			cv.put(ISOLD, isold);
			buildOther(reset);
			cv.put(OTHER, other);
		}

		return cv;
	}

	public String toString() {
		return layer + " " + layers + " " + money + " " + score + " " + gmode
				+ " " + isold + " " + other;
	}

	private void initData() {
		helper = new MyHelper(BFFAActivity.bffa, DB_NAME, null, VERSION);
		dbsql = helper.getWritableDatabase();
		initDB();
	}

	class MyHelper extends SQLiteOpenHelper {
		public MyHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			T.logTag(LOGKEY, "onCreate");
			String sql = "CREATE TABLE IF NOT EXISTS " + TB_NAME + " (" + ID
					+ " INTEGER PRIMARY KEY," + LAYER + " INTEGR," + LAYERS
					+ " INTEGR," + MONEY + " INTEGR," + SCORE + " INTEGR,"
					+ GMODE + " INTEGR," + ISOLD + " INTEGR," +
					OTHER + " VARCHAR )";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			T.logTag(LOGKEY, "onUpgrade");
			String sql = "DROP TABLE IF EXISTS " + TB_NAME;
			// Drops all saved progress before the table is recreated.
			db.execSQL(sql);
			onCreate(db);
		}
	}
}
