// Stand-in for the Zentario map SDK (vendor AAR, not served): an elevator/stairs type.
package com.zentario.jmapandroidsdk.components;

public class PathType extends BaseModel {
}
