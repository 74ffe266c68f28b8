/*
 * Combines encoding and decoding strategies for T that share one Descriptor.
 */
package unnamed;

public interface TypedDescriptor<T> extends EncodingStrategy<T>, DecodingStrategy<T> {
    @Override
    Descriptor  getDescriptor();
}
