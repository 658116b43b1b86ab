/*
 * One queued tracking request: its parameters, silent-failure flag and type.
 */
package com.a.a.tracking;

import java.util.Map;

public final class TrackingData
{
    public Map params;
    public boolean silent;
	public int type;
	
	
}
