// Stand-in for the GL scene library's CCNode (GL renderer not available here): keeps node state, draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class CCNode {
	/** Children in drawing order: ascending z, equal z in the order added. */
	public final List<CCNode> children = new ArrayList<CCNode>();
	public CCNode parent;
	public int zOrder;
	public CGPoint position = CGPoint.ccp(0, 0);
	public boolean visible = true;
	/** The action last given to runAction, null once the node is cleaned up. */
	public CCAction action;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		if (child.parent != null) child.parent.children.remove(child);
		child.parent = this;
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) i--;
		children.add(i, child);
	}

	/** cleanup also stops the children's actions. */
	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : children) {
			child.parent = null;
			if (cleanup) child.action = null;
		}
		children.clear();
	}

	/** Leaves the parent and stops the node's action. */
	public void removeSelf() {
		if (parent != null) {
			parent.children.remove(this);
			parent = null;
		}
		action = null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setPosition(CGPoint position) {
		this.position = CGPoint.ccp(position.x, position.y);
	}

	public void runAction(CCAction action) {
		this.action = action;
	}

	/** A point of the GL world in this node's space: nodes neither scale nor rotate, so only the offsets count. */
	public CGPoint convertToNodeSpace(float x, float y) {
		for (CCNode n = this; n != null; n = n.parent) {
			x -= n.position.x;
			y -= n.position.y;
		}
		return CGPoint.ccp(x, y);
	}
}
