package com.vellafen.rider_bj;

/**
 * Empty holder; the permission constant lives in Manifest$permission.
 */
public final class Manifest {}
