/*
 * Stand-in for Facebook Audience Network's cache flags (outside code).
 */
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
