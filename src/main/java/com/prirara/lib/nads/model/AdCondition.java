/*
 * Serializable Condition subtype that adds one public string value.
 */
package com.prirara.lib.nads.model;

import com.fineboost.core.plugin.Condition;

import java.io.Serializable;

public class AdCondition extends Condition implements Serializable {
    public String value;
}
