package com.bytedance.msdk.api;

/**
 * Stand-in for an item type of the GroMore ad SDK (not to be had): app/calendar only wraps it.
 */
public class ox_2 {
}
