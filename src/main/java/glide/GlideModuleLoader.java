/*
 * Turns a class name into a GlideModule by reflection: it resolves the class, calls its
 * no-argument constructor, then checks the instance's type. Each failure surfaces as an unchecked
 * exception, so callers never receive null.
 */
package glide;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates a {@link GlideModule} from its class name.
 */
@Deprecated
public final class GlideModuleLoader {

    /**
     *
     * @param glideModuleClass The name of the module class to instantiate.
     */
    public static GlideModule loadModule(String glideModuleClass) {

        Class<?> clazz;
        try {
            // An unknown name becomes IllegalArgumentException, with the lookup failure kept as
            // its cause.
            clazz = Class.forName(glideModuleClass);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;
        try {
            // Needs a no-argument constructor this class may call; each of the four reflective
            // failures is rethrown through throwInstantiationError.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz,  e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz,  e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz,  e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz,  e);
        }

        // Rejects classes that load and construct but do not implement GlideModule; a null module
        // also fails instanceof.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    /**
     * Always throws, so no catch branch above falls through with module still null.
     */
    public static void throwInstantiationError(Class<?> clazz, Exception e) {
        throw new RuntimeException(
                "Unable to instantiate GlideModule implementation for " + clazz, e);
    }

}
