// Stand-in for the Zentario navigation kit (vendor AAR, not served): options.
package com.zentario.navigationkit;

import java.util.ArrayList;
import java.util.List;

public class NavigationKitOptions {
    int visualRange;
    int visualLimitLeft;
    int visualLimitRight;
    final List<String> layersOfInterest = new ArrayList<>();

    public void setVisualRange(int range) { visualRange = range; }

    public void setVisualLimitLeft(int limit) { visualLimitLeft = limit; }

    public void setVisualLimitRight(int limit) { visualLimitRight = limit; }

    public void addLayerOfInterest(String layer) { layersOfInterest.add(layer); }
}
