/*
 * Serves two roles. Built from four InstanceSources, it provides a PackCleaner. Built from a
 * parent scope and an Interpreter, it is a script variable scope that has values and constants
 * maps and a parent link. Lookups walk outward through the parent chain. define always writes to
 * the local scope. assign updates the nearest enclosing scope that already defines the name, or
 * the local scope if none does.
 */
package app.ui.binding;

import com.google.android.gms.internal.measurement.ControlFlowValue;
import com.google.android.gms.internal.measurement.ScriptBlock;
import com.google.android.gms.internal.measurement.ScriptValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import delivery.PackCleaner;
import delivery.PackExtractor;
import delivery.PackRegistry;
import delivery.PackStorage;

import executors.BackgroundExecutor;

import scripting.Interpreter;

import app.playcore.protocol.InstanceSource;

public final class ScopedEnvironment implements InstanceSource {

    /**
     * Depending on the constructor, these hold either InstanceSources or the scope's maps, its
     * parent ScopedEnvironment and its Interpreter.
     */
    public final Object constants,values,parent,interpreter;

    public ScopedEnvironment(InstanceSource parent, InstanceSource interpreter, InstanceSource values, InstanceSource constants) {
        this.parent = parent;
        this.interpreter = interpreter;
        this.values = values;
        this.constants = constants;
    }


    /**
     * A child gets fresh, empty maps and shares this scope's interpreter, so its lookups fall back
     * to this scope.
     */
    public final ScopedEnvironment createChild() { return new ScopedEnvironment(this,(Interpreter) interpreter); }


    public ScopedEnvironment(ScopedEnvironment scopedEnvironment, Interpreter interpreter) {
        values = new HashMap<String, ScriptValue>();
        constants = new HashMap<String, ScriptValue>();
        this.parent = scopedEnvironment;
        this.interpreter = interpreter;
    }

    public final ScriptValue evaluate(ScriptValue value) { return ((Interpreter) interpreter).evaluate(this, value); }

    /**
     * Returns the last result in the block, or UNDEFINED if the block is empty.
     */
    public final ScriptValue evaluateAll(ScriptBlock block) {
        ScriptValue result = ScriptValue.UNDEFINED;
        // The block is walked by index, and each statement is fetched with block.get.
        Iterator<Integer> it = block.indexIterator();
        while (it.hasNext()) {
            int index = it.next();
            result = ((Interpreter) interpreter).evaluate(this, block.get(index));
            if (result instanceof ControlFlowValue) { break; } // stop at the first control-flow result
        }
        return result;
    }

    /**
     * For example, if a child resolves "x" that only the root scope defines, the lookup recurses
     * up to the root. If no scope defines it, the call throws "x is not defined".
     */
    public final ScriptValue resolve(String name) {
        if (((Map) values).containsKey(name)) { return (ScriptValue) ((Map) values).get(name); }
        ScopedEnvironment parentEnvironment = (ScopedEnvironment) parent;
        if (parentEnvironment != null) { return parentEnvironment.resolve(name); }
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    public final void define(String name, ScriptValue value) {
        if (((Map) constants).containsKey(name)) { return; } // Don't redeclare constants
        // A null value removes the local binding, so a later resolve falls through to the parent
        // scope.
        if (value != null) { ((Map) values).put(name, value); } else { ((Map) values).remove(name); }
    }

    public final void assign(String name, ScriptValue value) {
        // For example, if the parent defines x and the child assigns x, the parent's map is
        // updated and the child gains no x. A name that no scope defines is set locally.
        if (!((Map) values).containsKey(name)) { // Attempt more global (outward) assignment
            ScopedEnvironment parentEnvironment = (ScopedEnvironment) parent;
            if (parentEnvironment != null && parentEnvironment.isDefined(name)) {
                parentEnvironment.assign(name, value);
                return;
            }
        }
        // Constants are checked only in the scope that is about to be written.
        if (((Map) constants).containsKey(name)) { return; } // Don't reassign constants
        if (value != null) { ((Map) values).put(name, value); } else { ((Map) values).remove(name); }
    }

    /**
     * Only the values maps are consulted here, not the constants maps.
     */
    public final boolean isDefined(String name) {
        if (((Map) values).containsKey(name)) return true;
        ScopedEnvironment parentEnvironment = (ScopedEnvironment) parent;
        if (parentEnvironment != null) return parentEnvironment.isDefined(name);
        return false;
    }

    @Override
    public final Object provide() { return new PackCleaner((PackStorage) ((InstanceSource) parent).provide(), (PackRegistry) ((InstanceSource) interpreter).provide(), (PackExtractor) ((InstanceSource) values).provide(), (BackgroundExecutor) ((InstanceSource) constants).provide()); }
}
