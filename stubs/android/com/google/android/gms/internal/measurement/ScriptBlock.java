package com.google.android.gms.internal.measurement;

import java.util.Iterator;

/** Stand-in for Google Play services measurement's internal statement list. */
public interface ScriptBlock {
  Iterator<Integer> indexIterator();

  ScriptValue get(int index);
}
