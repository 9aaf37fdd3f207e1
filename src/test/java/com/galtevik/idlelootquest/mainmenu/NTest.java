package com.galtevik.idlelootquest.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The chains of N calls that Idle makes for a quest phase, and the order of N's values.
 */
public class NTest {

	@Test
	public void aPhasesRemainingTimeAndProgress() {
		N difficulty = new N(1e12);
		N progress = new N(4e11);
		N per = new N(3e9);
		N work = new N();
		N rate = new N();

		// (difficulty - progress) / (per * speedBonus)
		double timeForPhase = work.q(difficulty).s(progress).d(rate.q(per).m(2.0)).doubleValue();
		assertEquals(100.0, timeForPhase, 1e-9);
		// the buffers were copied into, not aliased
		assertEquals(1e12, difficulty.doubleValue(), 1);

		// progress + per * speedBonus * timeRemaining
		progress.a(work.q(rate.q(per).m(2.0)).m(50.0));
		assertEquals(7e11, progress.doubleValue(), 1);

		progress.q(N.Z);
		assertEquals(0.0, progress.doubleValue(), 0);
	}

	@Test
	public void negativesOrderByMagnitudeReversed() {
		// the larger exponent, the smaller the negative number
		assertTrue(new N(-5000).compareTo(new N(-20)) < 0);
		assertTrue(new N(-20).compareTo(new N(-5000)) > 0);
		assertTrue(new N(-5).compareTo(new N(-2)) < 0);
	}
}
