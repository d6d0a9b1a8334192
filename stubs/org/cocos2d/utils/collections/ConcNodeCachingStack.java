// Stand-in for the GL scene library's ConcNodeCachingStack: a thread-safe LIFO stack on the JDK's
// concurrent deque.
package org.cocos2d.utils.collections;

import java.util.concurrent.ConcurrentLinkedDeque;

public class ConcNodeCachingStack<T> {
	private final ConcurrentLinkedDeque<T> stack = new ConcurrentLinkedDeque<T>();

	public void push(T obj) {
		stack.push(obj);
	}

	/** The last pushed object, or null when the stack is empty. */
	public T pop() {
		return stack.pollFirst();
	}
}
