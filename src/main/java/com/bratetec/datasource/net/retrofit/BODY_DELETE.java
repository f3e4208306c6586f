package com.bratetec.datasource.net.retrofit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import retrofit.http.RestMethod;

/**
 * An HTTP DELETE request that carries a body.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@RestMethod(value = "DELETE", hasBody = true) public @interface BODY_DELETE { String value(); }
