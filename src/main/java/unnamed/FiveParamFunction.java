/*
 * Type for five-parameter functions returning R that adds no members to Function.
 */
package unnamed;

public interface FiveParamFunction<P1, P2, P3, P4, P5, R> extends Function<R> {
}
