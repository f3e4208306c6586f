/*
 * Typed list of HiFiveUser objects, with no behaviour of its own.
 */
package com.bratetec.model.collection;

import com.bratetec.model.HiFiveUser;

import java.util.ArrayList;

public class HiFiveUsers extends ArrayList<HiFiveUser> {
}
