/*
 * Keeps the progress fields and two save slots in one SQLite row, which is loaded when the class
 * is first used and written back by saveDB. The static instance is built when the class
 * initializes, so BFFAActivity.bffa must already be set for the helper to open the database.
 * Scalar fields map to integer columns. Both slots travel in the other column as Archive text
 * joined by "=", with "null" for an empty slot. The slot methods edit archiveList and then save
 * straight away.
 */
package com.bf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allinone.bftool.T;
import com.bf.aabaSgzj.BFFAActivity;

import java.util.ArrayList;

public class DB {
	/**
	 * Built on first use of the class; the constructor also points this field at itself.
	 */
	public static DB db = new DB();
	public final String LOGKEY = "DB";
	private int layer = 0;
	private int layers = 0;
	private int money = 0;
	private int score = 0;
	private int gmode = 0;
	private int isold = 0;
	private int receive = 0;

	private final String DB_NAME = "aabaSgzjBfframebfgame.db";
	private final int VERSION = 1;
	private final String TB_NAME = "aabaSgzjBfframebfgame";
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
	/**
	 * Holds exactly two entries after loading, with null for an empty slot.
	 */
	private ArrayList<Archive> archiveList = new ArrayList<Archive>(2);
	/**
	 * Kept in memory only. A save stores it just when it is the same object as one of the slots.
	 */
	private Archive curArchive;

	public int getReceive() {
		return receive;
	}

	public void setReceive(int receive) {
		this.receive = receive;
	}

	public void setIsold(int isold) {
		this.isold = isold;
	}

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

	public DB() {
		db = this;
		initData();
	}

	/**
	 * Null or short text gives two empty slots. Otherwise entries are split on "=", and the
	 * trailing "=" leaves no empty entry, so "null=null=" gives two nulls. The list must end with
	 * exactly two slots, because buildArchiveText reads indexes 0 and 1.
	 */
	private void parseArchives(String other) {
		if (other == null || other.length() <= 5) {
			for (int i = 0; i < 2; i++) {
				archiveList.add(null);
			}
			return;
		}
		String[] objStr = other.trim().split("=");
		for (int i = 0; i < objStr.length; i++) {
			if (objStr[i].equals("null")) {
				archiveList.add(null);
			} else {
				Archive archive = new Archive();
				// Each non-null entry is filled through Archive.setValue, which throws on a
				// malformed entry and stops loading.
				archive.setValue(objStr[i]);
				archiveList.add(archive);
			}
		}
	}

	/**
	 * With an archive in slot 0 and none in slot 1, this gives that archive's text followed by
	 * "=null=".
	 */
	private void buildArchiveText() {
		other = "";
		for (int i = 0; i < 2; i++) {
			Archive archive = archiveList.get(i);
			if (archive != null) {
				other += archive.toString() + "=";

			} else {
				other += "null=";
			}
		}
	}

	public void saveDB() {
		// Updates only the row with id 1, the row initDB inserts into a new table.
		dbsql.update(TB_NAME, getValue(), ID + " = 1", null);
	}

	private void initDB() {
		Cursor c = dbsql.query(TB_NAME, null, null, null, null, null, null);

		// An empty table means the first run. The two null slots must be added before getValue,
		// because buildArchiveText reads indexes 0 and 1.
		if (c.isAfterLast()) {
			for (int i = 0; i < 2; i++) {
				archiveList.add(null);
			}
			// The first row of a new table gets rowid 1, which matches the key saveDB updates.
			dbsql.insert(TB_NAME, ID, getValue());
		} else {
			int layer_index = c.getColumnIndexOrThrow(LAYER);
			int layers_index = c.getColumnIndexOrThrow(LAYERS);
			int money_index = c.getColumnIndexOrThrow(MONEY);
			int score_index = c.getColumnIndexOrThrow(SCORE);
			int gmode_index = c.getColumnIndexOrThrow(GMODE);
			int isold_index = c.getColumnIndexOrThrow(ISOLD);
			int other_index = c.getColumnIndexOrThrow(OTHER);
			c.moveToFirst();
			// Every row is read, so if there are several rows the last one's values win.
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
			parseArchives(other);
		}
		c.close();
	}

	private ContentValues getValue() {
		ContentValues cv = new ContentValues();
		cv.put(LAYER, layer);
		cv.put(LAYERS, layers);
		cv.put(MONEY, money);
		cv.put(SCORE, score);
		cv.put(GMODE, gmode);
		cv.put(ISOLD, isold);
		// Rebuilds other as a side effect, so toString shows the text from the last save.
		buildArchiveText();
		cv.put(OTHER, other);
		return cv;
	}

	public String toString() {
		return layer + " " + layers + " " + money + " " + score + " " + gmode
				+ " " + isold + " " + other;
	}

	private void initData() {
		helper = new MyHelper(BFFAActivity.bffa, DB_NAME, null, VERSION);
		// Opening the database runs onCreate for a new file, or onUpgrade when VERSION rises.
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
					+ GMODE + " INTEGR," + ISOLD + " INTEGR," + OTHER
					+ " VARCHAR )";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			T.logTag(LOGKEY, "onUpgrade");
			// Dropping the table discards all saved progress before it is recreated empty.
			String sql = "DROP TABLE IF EXISTS " + TB_NAME;
			db.execSQL(sql);
			onCreate(db);
		}
	}

	public Archive getCurArchive() {
		return curArchive;
	}

	public void setCurArchive(Archive curArchive) {
		this.curArchive = curArchive;
	}

	public void delArchive(int index) {
		// Indexes at or past the list size are ignored, while a negative index throws.
		if (index < archiveList.size()) {
			archiveList.set(index, null);
			saveDB();
		}
	}

	public Archive getArchive(int index) {
		// An index past the list gives null, the same result as an empty slot.
		return index >= archiveList.size() ? null : archiveList.get(index);
	}

	public void createArchive(int index) {
		// There is no bounds check, so index must be 0 or 1. Any archive already there is replaced
		// by a default one.
		archiveList.set(index, new Archive());
		saveDB();
	}
}
