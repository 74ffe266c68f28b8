/*
 * Type for seven-argument functions returning R that adds no members to FunctionBase.
 */
package unnamed;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R> extends FunctionBase<R> {
}
