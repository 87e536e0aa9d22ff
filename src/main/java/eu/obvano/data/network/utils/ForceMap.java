/*
 * Runtime Moshi JSON qualifier for fields, methods and parameters, letting an adapter registered
 * for ForceMap handle the marked values.
 */
package eu.obvano.data.network.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@Target({
    ElementType.FIELD,
    ElementType.METHOD,
    ElementType.PARAMETER
})
@JsonQualifier
public @interface ForceMap {}
