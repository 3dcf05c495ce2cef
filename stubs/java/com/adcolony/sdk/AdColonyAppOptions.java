// Stand-in for the AdColony SDK (com.adcolony.sdk), which no registry serves: app-wide options
// for AdColony.configure (the app passes none).
package com.adcolony.sdk;

public class AdColonyAppOptions {
}
