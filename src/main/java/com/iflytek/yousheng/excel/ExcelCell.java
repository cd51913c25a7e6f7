/*
 * Runtime-retained field annotations that attach a column index, a default string and nested
 * validation settings to a field, readable through reflection.
 */
package com.iflytek.yousheng.excel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelCell {
    int index();

    String defaultValue() default "";

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Valid {
        String[] in() default {};

        boolean allowNull() default true;

        /**
         * Numeric bounds default to NaN, which compares false against every number.
         */
        double gt() default Double.NaN;

        double lt() default Double.NaN;

        double ge() default Double.NaN;

        double le() default Double.NaN;
    }

    Valid valid() default @Valid();
}
