package scripting;

import app.ui.binding.ScopedEnvironment;

import com.google.android.gms.internal.measurement.ScriptValue;

/** Stand-in for Google Play services measurement's internal script interpreter (not on these machines). */
public interface Interpreter {
  ScriptValue evaluate(ScopedEnvironment scope, ScriptValue value);
}
