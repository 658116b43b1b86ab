package com.a.a.tracking;

/**
 * Common base of the tracking entry points.
 */
public abstract class BaseTracker
{
}
