// Stand-in for the GL scene library's CCParticleGalaxy (GL renderer not available here): a swirl,
// kept as state only.
package org.cocos2d.particlesystem;

public class CCParticleGalaxy extends CCParticleSystem {
	private CCParticleGalaxy() {
		super(200, 4f);
	}

	public static CCParticleGalaxy node_2() {
		return new CCParticleGalaxy();
	}
}
