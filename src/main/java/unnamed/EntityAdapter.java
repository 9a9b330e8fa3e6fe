/*
 * Holds a WorkDatabase_Impl with a flag and a kind code; no behaviour of its own.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class EntityAdapter {

  public final WorkDatabase_Impl database;
  public final boolean unused;
  public final int kind;

  public EntityAdapter(WorkDatabase_Impl database, boolean unused, int kind) {
    this.database = database;
    this.unused = unused;
    this.kind = kind;
  }
}
