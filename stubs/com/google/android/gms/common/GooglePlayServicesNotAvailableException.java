/*
 * Stand-in for Play services: raised where the services are missing (the stand-in always has them).
 */
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
