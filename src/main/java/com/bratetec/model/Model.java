/*
 * An empty marker interface with no methods; LeaderBoard implements it.
 */
package com.bratetec.model;

public interface Model {
}
