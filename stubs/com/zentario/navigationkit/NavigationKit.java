// Stand-in for the Zentario navigation kit (vendor AAR, not served): holds the controller and
// options the app's instruction builder works with.
package com.zentario.navigationkit;

import com.zentario.jmapandroidsdk.jcontroller.JController;

public class NavigationKit {
    private final JController controller;
    private final NavigationKitOptions options;

    public NavigationKit(JController controller, NavigationKitOptions options) {
        this.controller = controller;
        this.options = options;
    }

    public JController getController() { return controller; }

    public NavigationKitOptions getOptions() { return options; }
}
