// Stand-in for the GL scene library's CCAction (GL renderer not available here): an action a node
// keeps; nothing animates it.
package org.cocos2d.actions.base;

public abstract class CCAction {
}
