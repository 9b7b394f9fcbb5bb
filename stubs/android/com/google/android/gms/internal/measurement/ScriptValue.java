package com.google.android.gms.internal.measurement;

/** Stand-in for Google Play services measurement's internal script value (not on these machines). */
public interface ScriptValue {
  ScriptValue UNDEFINED = new ScriptValue() {
  };
}
