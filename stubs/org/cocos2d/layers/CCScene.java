// Stand-in for the GL scene library's CCScene (GL renderer not available here): the root node, draws nothing.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
}
