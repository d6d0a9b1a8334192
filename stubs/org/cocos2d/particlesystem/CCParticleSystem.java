// Stand-in for the GL scene library's CCParticleSystem (GL renderer not available here): keeps the
// emitter's state, draws no particles. It is active while it emits and until the particles of the
// last emission have lived out their life.
package org.cocos2d.particlesystem;

import android.os.SystemClock;

import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {
	private final int totalParticles;
	private final float life;
	private float emissionRate;
	/** Uptime in ms when emission stopped, -1 while emitting. */
	private long stopTime = -1;

	protected CCParticleSystem(int totalParticles, float life) {
		this.totalParticles = totalParticles;
		this.life = life;
		emissionRate = totalParticles / life;
	}

	public void setEmissionRate(float rate) {
		if (rate <= 0 && stopTime < 0) stopTime = SystemClock.uptimeMillis();
		if (rate > 0) stopTime = -1;
		emissionRate = rate;
	}

	public int getTotalParticles() {
		return totalParticles;
	}

	/** Seconds a particle lives. */
	public float getLife() {
		return life;
	}

	/** Drops the live particles and starts emitting afresh at the current rate. */
	public void resetSystem() {
		stopTime = emissionRate > 0 ? -1 : SystemClock.uptimeMillis() - (long) (life * 1000);
	}

	public boolean getActive() {
		return stopTime < 0 || SystemClock.uptimeMillis() - stopTime < life * 1000;
	}
}
