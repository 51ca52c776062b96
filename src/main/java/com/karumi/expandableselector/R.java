package com.karumi.expandableselector;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int animation_duration = 2130968638;
        public static final int expandableItemStyle = 2130969049;
        public static final int hide_background_if_collapsed = 2130969163;
        public static final int hide_first_item_on_collapse = 2130969164;
    }

    public static final class layout {
        private layout() {}

        public static final int expandable_item_button = 2131558580;
        public static final int expandable_item_image_button = 2131558581;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] expandable_selector = {R.attr.animation_duration, R.attr.hide_background_if_collapsed, R.attr.hide_first_item_on_collapse};
        public static final int expandable_selector_animation_duration = 0;
        public static final int expandable_selector_hide_background_if_collapsed = 1;
        public static final int expandable_selector_hide_first_item_on_collapse = 2;
    }
}
