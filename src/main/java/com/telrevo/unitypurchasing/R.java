package com.telrevo.unitypurchasing;

public final class R {
    private R() {}

    public final static class style {
        public static final int VrActivityTheme = 2131493149;

        private style() {}
    }
}
