/*
 * Supplies layout values for a toolbar: how opaque each part is (alpha 0 or 1), insets, heights
 * and offsets. The base class holds the defaults, and each preset constant is an anonymous
 * subclass that overrides only the getters that differ from them. A consumer asks the current
 * state for each value rather than reading fields, so a subclass can compute values dynamically.
 * The left and right insets both route through getSideInsets, so one override moves both edges.
 * invalidate and updateProgress are hooks that subclasses carrying their own state can build on.
 */
package com.valdadex.valdadex.components.toolbar;

public class ToolbarState {

    /**
     * Uses every default unchanged: search alpha 1, title and text alpha 0, no buttons, and 20 on
     * each side.
     */
    public static final ToolbarState BASIC = new ToolbarState();
    /**
     * Swaps search for the plain title, with title alpha 1 and search alpha 0, and keeps the 20
     * side insets.
     */
    public static final ToolbarState BASIC_NO_SEARCH = new ToolbarState() {
        @Override
        public float getTitleAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
    };
    /**
     * Shows the text title instead of the plain title, which stays at its default alpha of 0, and
     * hides search.
     */
    public static final ToolbarState BASIC_TEXT_TITLE = new ToolbarState() {
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getTextAlpha() {
            return 1f;
        }
    };
    /**
     * Shows the left button and widens the side insets from 20 to 45. Search keeps its default
     * alpha of 1, so it stays visible next to the button.
     */
    public static final ToolbarState BACK_BUTTON = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
    };
    public static final ToolbarState BACK_NO_SEARCH = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
        @Override
        public float getTitleAlpha() {
            return 1f;
        }
    };
    public static final ToolbarState BACK_TEXT_TITLE = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
        @Override
        public float getTextAlpha() {
            return 1f;
        }
    };
    /**
     * Both buttons are at alpha 1 while search stays at its default of 1, and both insets become
     * 45 through getSideInsets.
     */
    public static final ToolbarState BOTH_BUTTONS = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getRightButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
    };
    public static final ToolbarState BOTH_BUTTONS_NO_SEARCH = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getRightButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
        @Override
        public float getTitleAlpha() {
            return 1f;
        }
    };
    public static final ToolbarState BOTH_BUTTONS_TEXT_TITLE = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getRightButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
        @Override
        public float getTextAlpha() {
            return 1f;
        }
    };
    public static final ToolbarState RIGHT_BUTTON_TEXT_TITLE = new ToolbarState() {
        @Override
        public float getRightButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getTextAlpha() {
            return 1f;
        }
    };
    public static final ToolbarState BACK_TEXT_TITLE_RIGHT_BUTTON = new ToolbarState() {
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getRightButtonAlpha() {
            return 1f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
        @Override
        public float getTextAlpha() {
            return 1f;
        }
    };
    /**
     * Adds the feedback element at alpha 1. The right button is set explicitly to 0, the same as
     * the base default, so this preset does not rely on what the base returns.
     */
    public static final ToolbarState BACK_TEXT_TITLE_FEEDBACK_BUTTON = new ToolbarState() {
        @Override
        public float getFeedbackAlpha() {
            return 1f;
        }
        @Override
        public float getLeftButtonAlpha() {
            return 1f;
        }
        @Override
        public float getRightButtonAlpha() {
            return 0f;
        }
        @Override
        public float getSearchAlpha() {
            return 0f;
        }
        @Override
        public float getSideInsets() {
            return 45f;
        }
        @Override
        public float getTextAlpha() {
            return 1f;
        }
    };
    /**
     * Sets every alpha it touches explicitly, even those equal to the base defaults, and narrows
     * the insets to 16, below the default 20. The title alpha is not overridden, so it stays at
     * the base value of 0.
     */
    public static final ToolbarState SEARCH_ONLY = new ToolbarState() {
        @Override
        public float getFeedbackAlpha() {
            return 0f;
        }
        @Override
        public float getLeftButtonAlpha() {
            return 0f;
        }
        @Override
        public float getRightButtonAlpha() {
            return 0f;
        }
        @Override
        public float getSearchAlpha() {
            return 1f;
        }
        @Override
        public float getSideInsets() {
            return 16f;
        }
        @Override
        public float getTextAlpha() {
            return 0f;
        }
    };

    /**
     * Starts false and is set to true by invalidate. It is protected so that subclasses holding
     * their own state can consult it.
     */
    protected boolean invalid = false;

    public float getFeedbackAlpha() {
        return 0f;
    }

    public float getLeftButtonAlpha() {
        return 0f;
    }

    public float getRightButtonAlpha() {
        return 0f;
    }

    /**
     * Search is the only element that is visible by default, so presets that hide it must override
     * this with 0.
     */
    public float getSearchAlpha() {
        return 1f;
    }

    public float getSearchBottomOffset() {
        return 10f;
    }

    public float getSideInsets() {
        return 20f;
    }

    /**
     * Both edge insets delegate to getSideInsets. A preset overriding only getSideInsets, for
     * example returning 45, gets 45 on both sides, while a subclass can still override one edge
     * alone.
     */
    public float getLeftSideInset() {
        return getSideInsets();
    }

    public float getRightSideInset() {
        return getSideInsets();
    }

    public float getTabBarAlpha() {
        return 0f;
    }

    public float getTextAlpha() {
        return 0f;
    }

    public float getTitleAlpha() {
        return 0f;
    }

    public float getTitleHeight() {
        return 30f;
    }

    public float getTitleOffsetBottom() {
        return 15f;
    }

    public float getTitleOffsetTop() {
        return 15f;
    }

    public float getToolbarHeight() {
        return 60f;
    }

    public void invalidate() {
        invalid = true;
    }


    /**
     * Empty in the base class and in every preset here, so fixed states ignore progress. Only a
     * subclass with state that changes with progress needs to override it.
     */
    public void updateProgress(float updatedProgress) {

    }

}
