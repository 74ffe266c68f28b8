/*
 * Routes Kotlin reflection requests to a single ReflectionFactory chosen at class load. The
 * kotlin-reflect implementation is used when it can be loaded and instantiated, and the basic
 * ReflectionFactory otherwise. Each static method forwards its argument to one factory call, so
 * what it returns depends on which factory was chosen.
 */
package unnamed;

public class ReflectionHelper {
    public static final ReflectionFactory factory;
    public static final KClass[] emptyKClasses;

    static {
        ReflectionFactory reflectionFactory = null;
        try {
            // Any of the four caught failures leaves reflectionFactory null, which selects the
            // fallback below. Exceptions of other types thrown by newInstance escape and fail
            // class initialization.
            reflectionFactory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException unused) {
        }
        if (reflectionFactory == null) {
            reflectionFactory = new ReflectionFactory();
        }
        factory = reflectionFactory;
        // A shared zero-length array, created once.
        emptyKClasses = new KClass[0];
    }

    public static KFunction getKotlinPackage(FunctionReference functionReference) {
        // Each lookup below forwards to the factory method named in its body, regardless of the
        // wrapper's own name.
        return factory.function(functionReference);
    }

    public static KClass getKotlinClass(Class cls) {
        return factory.getOrCreateKotlinClass(cls);
    }

    public static KDeclarationContainer getMutableKotlinClass(Class cls) {
        return factory.getOrCreateKotlinPackage(cls, "");
    }

    public static KMutableProperty0 getKotlinFunction(MutablePropertyReference0 json) {
        return factory.mutableProperty0(json);
    }

    public static KProperty0 getKotlinProperty(PropertyReference0 thread) {
        return factory.property0(thread);
    }

    public static KProperty1 getKotlinMutableProperty(PropertyReference1 lock) {
        return factory.property1(lock);
    }

    public static String renderLambda(FunctionBase visitor) {
        return factory.renderLambda(visitor);
    }

    public static String renderFunction(Lambda inlineMarker) {
        // Both render methods call renderLambda, since Lambda is passed in the same way as a
        // FunctionBase.
        return factory.renderLambda(inlineMarker);
    }
}
