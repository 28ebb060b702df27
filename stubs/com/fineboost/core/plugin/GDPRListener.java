/*
 * Stand-in for the fineboost SDK's consent callback (outside code).
 */
package com.fineboost.core.plugin;

public interface GDPRListener {
    void agree();

    void disagree();
}
