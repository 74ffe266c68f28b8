/*
 * Maps a TypeKey to a TypedDescriptor for type T.
 */
package unnamed;

public interface Mapper<T> {

    TypedDescriptor<T> map(TypeKey<Object> schemaWrapped);
}
