/*
 * Combines the highest fame since training with the four training levels into one meta-fame score,
 * stored in Stats.metaFame as a long.
 */
package com.galtevik.idlelootquest.mainmenu;

import com.galtevik.idlelootquest.Stats;

public class MetaFameCalculator {

	public static void refreshMetaFame() {
		double t1 = Stats.training1Level, t2 = Stats.training2Level,
				t3 = Stats.training3Level, t4 = Stats.training4Level * 1000.0;

		// t4 is training4Level × 1000. From training level 15 upward, t4's terms stay fixed at
		// t=15000, and each level above 14 adds 10^12 instead; for example, level 16 adds 2×10^12.
		if (t4 < 15000.0)
			Stats.metaFame = (long) (Stats.maxFameSinceTraining + t1 + t2 / 2.0 + t2 * t2 / 20.0 + t3 / 3.0 + t3 * t3 / 20.0
					+ t3 * t3 * t3 / 600.0 + t4
					/ 4.0 + t4 * t4 * 11.0 / 240.0 + t4 * t4 * t4 / 400.0 + t4 * t4 * t4 * t4 / 24000.0);
		else {
			double t = 15000.0, tt = Stats.training4Level - 14.0;
			Stats.metaFame = (long) (Stats.maxFameSinceTraining + t2 * 1000.0 + t3 * 1000000.0 + tt * 1000000000000.0
					+ t / 4.0 + t * t * 11.0
					/ 240.0 + t * t * t / 400.0 + t * t * t * t / 24000.0);
		}
	}

}
