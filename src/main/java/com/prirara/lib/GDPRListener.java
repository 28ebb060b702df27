/*
 * Restates the parent agree and disagree callbacks in this package; implementers must supply both.
 */
package com.prirara.lib;

public interface GDPRListener extends com.fineboost.core.plugin.GDPRListener {
    @Override
    public void agree();

    @Override
    public void disagree();
}
