/*
 * Stand-in for Play services: raised where the services need repair (the stand-in never does).
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
