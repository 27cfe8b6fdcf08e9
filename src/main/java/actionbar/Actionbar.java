/*
 * Declares a single operation that shows a message in a player's action bar.
 */
package actionbar;

import org.bukkit.entity.Player;

public interface Actionbar {

	public void sendActionbar(Player player, String message);
}
