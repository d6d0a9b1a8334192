package com.bf.aabaSgzj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.bf.db.Archive;
import com.bf.db.DB;
import com.bf.obj.data.RoleDataByCal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The player's life, agility, attack, stunt and slay damage and the exp a level needs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoleDataByCalTest
{
	private static int[] of(int player,int[] game,int[] arms){
		Archive x=new Archive();
		x.setPlayerIndex(player);
		x.setGameData(game);
		x.setArmsData(arms);
		DB.db.setCurArchive(x);
		RoleDataByCal.rdbc.refreshPlayerData();
		return RoleDataByCal.rdbc.playerData;
	}

	@Test
	public void byRoleLevelArmsAndBonus(){
		GameHost.start();
		// Role 0 at level 3: life 70 plus 15 %, attack 5 + 2, stunt x6, slay x7.
		assertArrayEquals(new int[]{80,16,7,42,49},of(1,new int[]{0,0,3,0,0,0,0,0},new int[]{1,0,0,0,0}));
		assertEquals(58,RoleDataByCal.rdbc.upNeedExp);
		// Role 2 (index 5) at level 1, forged to 4, with arms, and the bonus of game data 6.
		assertArrayEquals(new int[]{62,18,33,115,528},of(5,new int[]{0,0,1,0,0,0,1,0},new int[]{4,3,2,1,0}));
		assertEquals(50,RoleDataByCal.rdbc.upNeedExp);
		// Role 3 has no life bonus.
		assertEquals(60,of(6,new int[]{0,0,2,0,0,0,0,0},new int[]{1,0,0,0,0})[0]);
		assertEquals(51,RoleDataByCal.rdbc.upNeedExp);
	}
}
