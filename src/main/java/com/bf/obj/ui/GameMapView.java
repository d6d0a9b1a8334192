/*
 * Screen that adds nothing and keeps every default hook of GameInterface.
 */
package com.bf.obj.ui;

public class GameMapView extends GameInterface{

}
