/*
 * Stand-in for the analytics service's hit field names (not served here).
 */
package com.google.analytics.tracking.android;

public class Fields {
	public static final String HIT_TYPE = "hitType";
	public static final String SCREEN_NAME = "screenName";
}
