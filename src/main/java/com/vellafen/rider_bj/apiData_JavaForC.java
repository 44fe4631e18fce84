/*
 * Adds no members; it only gives baseAPIStruct a distinct type.
 */
package com.vellafen.rider_bj;

public class apiData_JavaForC extends baseAPIStruct {

}
