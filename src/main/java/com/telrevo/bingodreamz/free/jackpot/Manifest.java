/*
 * Declares the app's cloud-to-device messaging permission name as a string constant.
 */
package com.telrevo.bingodreamz.free.jackpot;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telrevo.bingodreamz.free.jackpot.permission.C2D_MESSAGE";
    }
}
