// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.locale;

import star.locale.annotation.StarField;

/**
 * Gives the text of the caller's field annotated with @StarField.
 */
public class Localizer
{
    public static String getField(String key)
    {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        for (Class<?> c = caller; c != null; c = c.getEnclosingClass()) {
            try {
                StarField field = c.getDeclaredField(key).getAnnotation(StarField.class);
                if (field != null) {
                    return field.value();
                }
            } catch (NoSuchFieldException e) {
                // look in the enclosing class
            }
        }
        return key;
    }
}
