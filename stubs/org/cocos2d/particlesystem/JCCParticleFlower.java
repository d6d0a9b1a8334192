// Stand-in for the GL scene library's JCCParticleFlower (GL renderer not available here): a small burst of petals,
// kept as state only.
package org.cocos2d.particlesystem;

public class JCCParticleFlower extends CCParticleSystem {
	private JCCParticleFlower() {
		super(80, 2f);
	}

	public static JCCParticleFlower node_2() {
		return new JCCParticleFlower();
	}
}
