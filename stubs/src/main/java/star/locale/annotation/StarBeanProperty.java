// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface StarBeanProperty
{
    String display() default "";
    String hint() default "";
    boolean expert() default false;
    boolean hidden() default false;
    int index() default 0;
    Class<?> editor() default Object.class;
    BooleanValue[] booleanValues() default {};

    @Retention(RetentionPolicy.RUNTIME)
    @interface BooleanValue
    {
        String key();

        boolean value();
    }
}
