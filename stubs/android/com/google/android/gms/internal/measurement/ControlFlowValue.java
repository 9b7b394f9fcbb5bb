package com.google.android.gms.internal.measurement;

/** Stand-in for Google Play services measurement's internal break/continue/return value. */
public interface ControlFlowValue extends ScriptValue {
}
