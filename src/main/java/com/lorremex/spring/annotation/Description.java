package com.lorremex.spring.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Korean description of a response field. It documents the field only; nothing reads it at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Description {
	/**
	 * Required, as there is no default, so every use must give a text.
	 */
	String value();
}
