/*
 * Holds the descriptions of the six wheel pages, indexed by page number 0 to 5. The first is far
 * longer than the others, and RulesTest wraps it at width 200.
 */
package com.game.data;

public final class GameTexts {
	/** The six pages' descriptions. */
	public static final String[] descriptions = {
		"The Meadow. A quiet field where the wheel first turns. Spin to begin your journey and collect the coins "
				+ "scattered in the grass. Each spin reveals a new prize, and the more you play the more the meadow "
				+ "gives back. Watch for the golden key: it opens the gate to the next page. Take your time here, "
				+ "learn how the wheel moves, and read this text to the end as it scrolls by.",
		"The Forest. Tall trees hide rare prizes.",
		"The River. Prizes float by; spin before they pass.",
		"The Mountain. The climb is steep and the rewards are high.",
		"The Desert. Few prizes, but each is worth more.",
		"The Castle. The last page holds the greatest prize of all.",
	};
}
