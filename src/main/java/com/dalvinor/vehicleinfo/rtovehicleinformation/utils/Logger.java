/*
 * Offers a static logE taking a tag and text; its body is empty, so calls have no effect.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation.utils;

public class Logger {
    public static void logE(String tag, String text) {
    }
}
