/*
 * Concrete Spx for soldiers, passing its index straight to Spx.
 */
package com.bf.obj.spx.enemy;

public class SoldierSpx extends Spx{

	public SoldierSpx(int index) {
		super(index);
	}
	
}
