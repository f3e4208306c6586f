/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bratetec.module;

class DaggerMainComponent$1 {
}
