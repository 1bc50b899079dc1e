// Stand-in for cocos2d-android's CCQuadParticleSystem (see README).
package org.cocos2d.particlesystem;

public class CCQuadParticleSystem extends CCParticleSystem {
	public CCQuadParticleSystem(int numberOfParticles) {
		super(numberOfParticles);
	}
}
