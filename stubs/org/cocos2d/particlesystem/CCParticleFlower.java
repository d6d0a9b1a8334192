// Stand-in for the GL scene library's CCParticleFlower (GL renderer not available here): a burst of petals,
// kept as state only.
package org.cocos2d.particlesystem;

public class CCParticleFlower extends CCParticleSystem {
	private CCParticleFlower() {
		super(250, 3f);
	}

	public static CCParticleFlower node_2() {
		return new CCParticleFlower();
	}
}
