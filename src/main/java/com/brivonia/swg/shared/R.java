package com.brivonia.swg.shared;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int view_tree_lifecycle_owner = 0x7f090342;
        public static final int view_tree_view_model_store_owner = 0x7f090345;

        private id() {
        }
    }
}
