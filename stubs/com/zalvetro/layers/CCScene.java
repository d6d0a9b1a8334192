// Stand-in for the GL scene library's CCScene (GL renderer not available here): the root node, draws nothing.
package com.zalvetro.layers;

import com.zalvetro.nodes.CCNode;

public class CCScene extends CCNode {
}
