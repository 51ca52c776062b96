/*
 * Plain holder for one navigation fix, filled by Extend's message handler from the service bundle
 * and passed to onNavigationUpdate; utc is in seconds, and accuracyRadius is derived from xfom and
 * yfom.
 */
package com.solvatec.odp;

public class TDNavOutput {
    public double utc             = 0.0;
    public double x               = 0.0;
    public double y               = 0.0;
    public double latitude        = 0.0;
    public double longitude       = 0.0;
    public double bearing         = 0.0;
    public double viewHeading     = 0.0;
    public double xfom            = 0.0;
    public double yfom            = 0.0;
    public double accuracyRadius  = 0.0;
    public int    floor           = 0;
    public int    usedSystems     = 0;
    public int    dynamicState    = 0;
    public int    elevationState  = 0;

    public TDNavOutput() {
    }
}
