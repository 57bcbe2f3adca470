// Stand-in for the Bukkit API: the marker for event listeners.
package org.bukkit.event;

public interface Listener {
}
