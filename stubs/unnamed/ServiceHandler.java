/*
 * Stand-in for the Google Mobile Ads SDK's adapter creator, which the settings manager hands to the
 * ads service for mediation adapters. The stand-in has no adapters, so the service does nothing with it.
 */
package unnamed;

public final class ServiceHandler {
}
