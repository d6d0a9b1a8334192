/*
 * Holds one save slot's state as two fixed-size int arrays plus three indexes, and converts it to
 * and from one line of text. toString writes each array as a comma-terminated list, then the
 * indexes, all separated by ";". The text contains no "=", so DB can join slots with "=". setValue
 * reads the same format back. The arrays enter and leave only as copies.
 */
package com.bf.db;

public class Archive {

	private int[] spxData = new int[8];
	private int[] armsData = new int[5];
	private int mapIndex;
	private int storyIndex = -3;
	private int playerIndex;

	public Archive() {
		// A new slot starts from these values, and they are kept when a stored list is too short
		// to parse.
		spxData[2] = 1;
		spxData[4] = 57;
		spxData[1] = 0;
		armsData[0] = 1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		int i;
		for (i = 0; i < spxData.length; i++) {
			// Each entry gets a trailing comma, so the default data gives "0,0,1,0,57,0,0,0,", and
			// split later drops the empty last piece.
			sb.append(spxData[i] + ",");
		}
		sb.append(";");
		for (i = 0; i < armsData.length; i++) {
			sb.append(armsData[i]);
			sb.append(",");
		}
		sb.append(";");

		sb.append(mapIndex);

		sb.append(";");
		sb.append(storyIndex);
		sb.append(";");
		sb.append(playerIndex);
		return sb.toString();
	}

	/**
	 * Expects five ";" parts. Fewer throws ArrayIndexOutOfBoundsException, and a non-number in the
	 * last three parts throws NumberFormatException.
	 */
	public void setValue(String value) {
		String[] values = value.split(";");
		parseSpxData(values[0]);
		parseArmsData(values[1]);
		mapIndex = Integer.parseInt(values[2]);
		storyIndex = Integer.parseInt(values[3]);
		playerIndex = Integer.parseInt(values[4]);
	}

	private void parseSpxData(String spxDataStr) {
		// Text of five characters or fewer leaves the current array as it is.
		if (spxDataStr == null || spxDataStr.length() <= 5)
			return;
		String[] strs = spxDataStr.split(",");
		// A fresh array zero-fills positions the text leaves out; more than eight entries would
		// overflow it.
		spxData = new int[8];
		for (int i = 0; i < strs.length; i++) {
			int spxInt = 0;
			try {
				spxInt = Integer.parseInt(strs[i]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			spxData[i] = spxInt;
		}
	}

	private void parseArmsData(String armsDataStr) {
		if (armsDataStr == null || armsDataStr.length() <= 5)
			return;
		String[] strs = armsDataStr.split(",");
		armsData = new int[5];
		for (int i = 0; i < strs.length; i++) {
			int armsInt = 0;
			try {
				armsInt = Integer.parseInt(strs[i]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			armsData[i] = armsInt;
		}
	}

	public void nextLayerc() {
		// The save writes DB's archive list, so this change is stored only when this object is one
		// of its slots.
		mapIndex++;
		storyIndex = -1;
		DB.db.saveDB();
	}

	public int[] getGameData() {
		// Returning a copy keeps callers from changing the stored array except through a setter.
		return spxData.clone();
	}

	public int[] getArmsData() {
		return armsData.clone();
	}

	public void setGameData(int[] gameData) {
		spxData = gameData.clone();
	}

	public void setArmsData(int[] armsData) {
		this.armsData = armsData.clone();
	}

	public int getMapIndex() {
		return mapIndex;
	}

	public void setMapIndex(int mapIndex) {
		this.mapIndex = mapIndex;
	}

	public int getStoryIndex() {
		return storyIndex;
	}

	public void setStoryIndex(int storyIndex) {
		this.storyIndex = storyIndex;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}
	
	public int getSpxLayer() {
		return spxData[2];
	}
}
