// Stand-in for the Bukkit API (no registry serves it): only what ElytraEffects calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityToggleGlideEvent {
    private final Entity entity;
    private final boolean isGliding;

    public EntityToggleGlideEvent(Entity entity, boolean isGliding) {
        this.entity = entity;
        this.isGliding = isGliding;
    }

    public Entity getEntity() { return entity; }

    public boolean isGliding() { return isGliding; }
}
