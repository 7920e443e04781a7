// Stand-in for Fabric (not served): io.fabric.sdk.android.Kit, a crash-report kit that
// Fabric.with records; it names itself and its version.
package io.fabric.sdk.android;

public abstract class Kit<Result> {
    public abstract String getVersion();

    public abstract String getIdentifier();

    protected abstract Result doInBackground();
}
