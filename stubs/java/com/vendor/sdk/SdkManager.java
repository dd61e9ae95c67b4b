/* Stand-in for the vendor SDK manager com.vendor.sdk.SdkManager, absent from the sources; the game only declares a field of this type. */
package com.vendor.sdk;

public class SdkManager {
}
