/*
 * Checks that an Archive written to text and read back gives the same text, and that fields which
 * fail to parse load as zero.
 */
package com.bf.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The archive text DB keeps in a slot: "spx,...,;arms,...,;map;story;player". */
public class ArchiveTest
{
	@Test
	public void textRoundTripsAndBadFieldsLoadAsZero(){
		Archive a=new Archive();
		a.setGameData(new int[]{5,1200,3,0,99,7,0,2});
		a.setArmsData(new int[]{2,1,0,0,4});
		a.setMapIndex(3);
		a.setStoryIndex(-1);
		a.setPlayerIndex(2);
		assertEquals("5,1200,3,0,99,7,0,2,;2,1,0,0,4,;3;-1;2",a.toString());
		Archive b=new Archive();
		b.setValue(a.toString());
		assertEquals(a.toString(),b.toString());
		// The fields "x" and "y" cannot be parsed, so the asserts expect a zero in each of their
		// places and every other field as written.
		b.setValue("1,x,3,4,5,6,7,8,;1,2,3,4,y,;0;-3;0");
		assertArrayEquals(new int[]{1,0,3,4,5,6,7,8},b.getGameData());
		assertArrayEquals(new int[]{1,2,3,4,0},b.getArmsData());
	}
}
