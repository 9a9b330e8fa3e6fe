// Stand-in for WorkManager's generated Room database (not served here): only held, never queried.
package androidx.work.impl;

public class WorkDatabase_Impl {
}
