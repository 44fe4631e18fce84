/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.vellafen.rider_bj;

public final class Manifest {
    public static final class permission {
        public static final String PERMISSION_C2D_MESSAGE = "com.vellafen.rider_bj.permission.C2D_MESSAGE";
    }
}
