// Stand-in for the GL scene library's CCGLSurfaceView (GL renderer not available here): a plain
// GLSurfaceView; CCDirector.attachInView gives it a renderer that only clears it.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
