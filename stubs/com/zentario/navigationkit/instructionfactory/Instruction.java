// Stand-in for the Zentario navigation kit (vendor AAR, not served): one turn-by-turn step.
package com.zentario.navigationkit.instructionfactory;

import com.zentario.jmapandroidsdk.components.Waypoint;

public class Instruction {
    private String direction;
    private String text;
    private Waypoint completionPoint;

    public String getDirection() { return direction; }

    public void setDirection(String direction) { this.direction = direction; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public Waypoint getCompletionPoint() { return completionPoint; }

    public void setCompletionPoint(Waypoint point) { completionPoint = point; }
}
