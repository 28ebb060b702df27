/*
 * AdCondition with an ad_gap setting whose default is 180.
 */
package com.prirara.lib.nads.model;

public class FrequencyCondition extends AdCondition{
    public int ad_gap = 180;
}
