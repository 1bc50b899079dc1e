// Stand-in for cocos2d-android's CCParticleSystem (see README): keeps what is read back (total
// particles, duration); the other settings have nothing to drive here.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

public class CCParticleSystem extends CCNode {
	private final int totalParticles;
	private float duration;

	public CCParticleSystem(int numberOfParticles) {
		totalParticles = numberOfParticles;
	}

	public int getTotalParticles() {
		return totalParticles;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float d) {
		duration = d;
	}

	public void setAngle(float a) {
	}

	public void setAngleVar(float a) {
	}

	public void setEmitterMode(int mode) {
	}

	/**
	 * Ignored: no particles run here, so the node is never removed from its parent, as
	 * cocos2d-android does once emission finishes.
	 */
	public void setAutoRemoveOnFinish(boolean remove) {
	}

	public void setGravity(CGPoint g) {
	}

	public void setSpeed(float s) {
	}

	public void setSpeedVar(float s) {
	}

	public void setTangentialAccel(float a) {
	}

	public void setTangentialAccelVar(float a) {
	}

	public void setRadialAccel(float a) {
	}

	public void setRadialAccelVar(float a) {
	}

	public void setStartSize(float s) {
	}

	public void setStartSizeVar(float s) {
	}

	public void setEndSize(float s) {
	}

	public void setEndSizeVar(float s) {
	}

	public void setLife(float l) {
	}

	public void setLifeVar(float l) {
	}

	public void setStartColor(ccColor4F c) {
	}

	public void setStartColorVar(ccColor4F c) {
	}

	public void setEndColor(ccColor4F c) {
	}

	public void setEndColorVar(ccColor4F c) {
	}

	public void setTexture(CCTexture2D t) {
	}

	public void setEmissionRate(float r) {
	}

	public void setBlendAdditive(boolean additive) {
	}
}
