/*
 * A single scene, created lazily, that keeps its own addedNodes list in step with its children.
 * Each add or remove takes the one semaphore permit, so the list and the child list change
 * together.
 */
package com.bf.canvas;

import com.bf.status.PS;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCNode;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class GLCanvas extends CCScene {
	
	private static GLCanvas glCanvas;
	/**
	 * One permit keeps addedNodes and the child list in step when several threads add or remove
	 * nodes.
	 */
	private Semaphore semaphore = new Semaphore(1);
	public ArrayList<CCNode> addedNodes = new ArrayList<CCNode>();
	
	/**
	 * Builds the instance on the first call unless PS.isSmall is set, in which case it returns
	 * null until an instance exists. Once created, the instance is returned whatever PS.isSmall
	 * says.
	 */
	public static GLCanvas getInit(){
		if(glCanvas==null&&!PS.isSmall){
			glCanvas = new GLCanvas();
		}
		return glCanvas;
	}
	
	public void disData(){
	}
	
	public void addNodeNoZ(CCNode newNode){
		try { semaphore.acquire(); } catch (InterruptedException e) {e.printStackTrace();}
		addedNodes.add(newNode);
		addChild(newNode);
		semaphore.release();
	}
	
	public void addNode(CCNode newNode){
		try { semaphore.acquire(); } catch (InterruptedException e) {e.printStackTrace();}
		addedNodes.add(newNode);
		// Z order 10 draws this node in front of nodes added through addNodeNoZ, which use the
		// default z.
		addChild(newNode,10);
		semaphore.release();
	}
	
	public void removeAll(){
		try { semaphore.acquire(); } catch (InterruptedException e) {e.printStackTrace();}
		addedNodes.clear();
		// Passing true also cleans up the removed children, not just detaches them.
		removeAllChildren(true);
		semaphore.release(); 
	}
	public void removeNode(CCNode node){
		try { semaphore.acquire(); } catch (InterruptedException e) {e.printStackTrace();}
		addedNodes.remove(node);
		node.removeSelf();
		semaphore.release(); 
	}
}
