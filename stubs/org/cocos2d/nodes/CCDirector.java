// Stand-in for the GL scene library's CCDirector (GL renderer not available here): holds the view and
// the scene, converts screen points to GL points; draws nothing.
package org.cocos2d.nodes;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLSurfaceView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private GLSurfaceView view;
	private CCScene runningScene;
	private boolean landscape, displayFPS;
	private double animationInterval = 1.0 / 60;

	public static CCDirector sharedDirector() {
		return director;
	}

	/** The view gets a renderer that only clears it to transparent, redrawn on request alone. */
	public void attachInView(GLSurfaceView view) {
		this.view = view;
		view.setRenderer(new GLSurfaceView.Renderer() {
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				gl.glClearColor(0, 0, 0, 0);
			}
			public void onSurfaceChanged(GL10 gl, int w, int h) {
				gl.glViewport(0, 0, w, h);
			}
			public void onDrawFrame(GL10 gl) {
				gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			}
		});
		view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public void setDisplayFPS(boolean displayFPS) {
		this.displayFPS = displayFPS;
	}

	public void setAnimationInterval(double interval) {
		animationInterval = interval;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	/** Screen point (y down from the top) to GL point (y up from the bottom) of the attached view. */
	public CGPoint convertToGL(CGPoint p) {
		int h = view == null ? 0 : view.getHeight();
		if (h == 0 && view != null) h = view.getResources().getDisplayMetrics().heightPixels;
		return CGPoint.ccp(p.x, h - p.y);
	}
}
