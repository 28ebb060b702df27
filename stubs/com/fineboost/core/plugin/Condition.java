/*
 * Stand-in for the fineboost SDK's config condition (outside code).
 */
package com.fineboost.core.plugin;

public class Condition {
    public String expression;
    public Integer priority;
}
