package com.bratetec.datasource.sharedpreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Install step definitions.
 */
@Retention(RetentionPolicy.CLASS)
public @interface SharedPreferencesResource$InstallSteps {}
