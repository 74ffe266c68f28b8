/*
 * Serializes float arrays element by element, plugging float-specific steps into a generic
 * primitive-array serializer built on the Float element serializer. Writing encodes the first size
 * entries along with their indices. Reading appends each decoded float to a FloatArrayBuilder,
 * which starts from an existing array or from the empty one.
 */
package unnamed;

public final class FloatArraySerializer extends PrimitiveArraySerializer<Float, float[], FloatArrayBuilder> implements TypedDescriptor<float[]> {

    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

    public FloatArraySerializer() {
        super(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE));
    }

    @Override
    public int collectionSize(float[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    public float[] empty() {
        return new float[0];
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, FloatArrayBuilder builder, boolean checkIndex) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.append(decoder.decodeFloatElement(getDescriptor(), index));
    }

    @Override
    public FloatArrayBuilder toBuilder(float[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new FloatArrayBuilder(array);
    }

    @Override
    public void writeContent(CompositeEncoder encoder, float[] content, int size) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        for (int i = 0; i < size; i++) {
            encoder.encodeFloatElement(getDescriptor(), i, content[i]);
        }
    }
}
