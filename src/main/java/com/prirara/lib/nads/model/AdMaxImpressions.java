/*
 * Condition that carries an impression cap, default 1000, and a running impression count.
 */
package com.prirara.lib.nads.model;

import com.fineboost.core.plugin.Condition;

import java.io.Serializable;

public class AdMaxImpressions extends Condition implements Serializable {

    public int max_impressions = 1000;
    public int had_impressions = 0;

    /**
     * True for the same instance, or for an equal inherited expression, max_impressions and
     * priority value; had_impressions is ignored.
     */
    public boolean compare(AdMaxImpressions ad){
        if(this == ad)
            return true;

        return (this.expression.equals(ad.expression) &&
                this.max_impressions == ad.max_impressions &&
                this.priority.intValue() == ad.priority.intValue());
    }
}
