/*
 * Declares one operation that evaluates a list of arguments within an EvalContext, returning an
 * untyped result.
 */
package unnamed;

import java.util.List;

public interface Evaluator<T> {
   Object evaluate(EvalContext<Object> context, List<? extends Argument> arguments);
}
