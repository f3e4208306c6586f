/*
 * Typed list of Token objects, relying wholly on ArrayList.
 */
package com.bratetec.model.collection;

import com.bratetec.model.Token;

import java.util.ArrayList;

public class Tokens extends ArrayList<Token> {
}
