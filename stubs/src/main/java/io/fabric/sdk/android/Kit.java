// Stand-in for Fabric (not served): io.fabric.sdk.android.Kit, a crash-report kit that the app
// hands to Fabric.with.
package io.fabric.sdk.android;

/**
 * It declares no members, unlike Fabric's Kit, which has abstract getVersion, getIdentifier and
 * doInBackground.
 */
public abstract class Kit<Result> {
}
