package actionbar;

import me.vellavan.elytra_effects.Main;

// Spigot 1.11 sends the action bar as 1.9 does
public class HotbarMessage1_11 extends HotbarMessage1_9 {

	public HotbarMessage1_11(Main instance) {
		super(instance);
	}
}
